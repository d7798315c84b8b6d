/*
 * Abstract base for every object in the game world: it stores a pixel position and an ObjectId,
 * and leaves per-update logic, drawing and the collision rectangle to subclasses. tick receives
 * the shared object list so a subclass can test itself against other objects, and Player uses
 * getId to pick out tiles.
 */
package Object;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;

import javax.imageio.ImageIO;

public abstract class GameObject {
    public int ob_x_pos;
    public int ob_y_pos;
    private ObjectId id;
    /**
     * image_loader fills only slots 0 to 2, and the other slots stay null.
     */
    BufferedImage []tiles = new BufferedImage[100];

    
    public GameObject(int x, int y, ObjectId id){
        this.ob_x_pos = x;
        this.ob_y_pos = y;
        this.id = id;
    }

    public abstract void tick(LinkedList<GameObject> object);

    public abstract void render(Graphics graphics);

    public void object_x_position(int x){
        this.ob_x_pos = x;
    }

    public void object_y_position(int y){
        this.ob_y_pos = y;
    }

    public abstract Rectangle gethitbox();

    public ObjectId getId(){
        return id;
    }

    public void image_loader(){

        try {
            tiles[0] = ImageIO.read(getClass().getResourceAsStream("/grass.png"));
            tiles[1] = ImageIO.read(getClass().getResourceAsStream("/dirt.png"));
            tiles[2] = ImageIO.read(getClass().getResourceAsStream("/8.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
