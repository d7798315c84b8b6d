package Object;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.LinkedList;

/**
 * A 48x48 block of the level; type picks its image from tiles (0 grass, 1 dirt, 2 the 8.png block).
 */
public class Tile extends GameObject{

    public int type;

    public Tile(int x, int y, int type, ObjectId id){
        super(x, y, id);
        this.type = type;
        image_loader();
    }

    @Override
    public void tick(LinkedList<GameObject> object) {
    }

    @Override
    public void render(Graphics graphics) {
        graphics.drawImage(tiles[type], ob_x_pos, ob_y_pos, null);
    }

    @Override
    public Rectangle gethitbox() {
        return new Rectangle(ob_x_pos, ob_y_pos, 48, 48);
    }

}
