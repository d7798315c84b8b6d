/*
 * Controls the player character: each tick moves it by its velocities, adds gravity while it is
 * airborne, then pushes it out of any tile it overlaps. Each render advances a walking animation
 * and draws it. KeyInput writes the velocity and flag fields directly, and Collision resets
 * is_falling and clears is_jumping on landing, so the order is move first, then collide. Four
 * small hitboxes, one per side, decide which way the player is pushed.
 */
package Object;

import Game.Camera;
import Game.Handler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;

import javax.imageio.ImageIO;

public class Player extends GameObject{

    public int player_gravity = 5;
    public int player_max_vel = 10;
    public int player_vel = 5;

    public int player_x_vel = 0;
    public int player_y_vel = 0;

    /**
     * Starts true so the player drops until Collision finds ground beneath it.
     */
    public boolean is_falling = true;
    public boolean is_jumping = false;
    public Handler handler;

    public BufferedImage character;
    public BufferedImage[]character_anim;
    public int ani_tick;
    public int ani_index;
    public boolean is_moving;

    public Camera cam;


    public Player(int x, int y, ObjectId id, Handler handler, Camera cam){
        super(x, y, ObjectId.Player);
        this.handler = handler;
        this.cam = cam;
    }

    @Override
    public void tick(LinkedList<GameObject> object) {
        
        this.ob_x_pos += this.player_x_vel;
        this.ob_y_pos += this.player_y_vel;

        // Gravity is a constant 5 pixels per tick rather than an acceleration, so during a jump
        // with -20 velocity the player rises 15 pixels per tick.
        if(is_falling || is_jumping){
            this.ob_y_pos += player_gravity;
        }
        
        Collision(object);
    }

    public void image_loading(){
        character_anim = new BufferedImage[6];
        try {
            character = ImageIO.read(getClass().getResourceAsStream("/Woodcutterwalkright.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 6; i++){
            // The sprite sheet is read as a single row of 48x48 frames, with frame i starting at x
            // = i * 48.
            character_anim[i] = character.getSubimage(i * 48, 0, 48, 48);
        }
    }

    private void animation_tick(){
        ani_tick++;
        // The frame advances once every 30 calls, and ani_index cycles from 0 to 4 before
        // resetting.
        if(ani_tick >= 30){
            ani_tick = 0;
            ani_index++;
            if(ani_index >= 5){
                ani_index = 0;
            }
        }
    }

    private void Collision(LinkedList<GameObject> object){
        // Iterates handler.object, not the list passed in. The player falls unless a tile is under it.
        is_falling = true;
        for(int i = 0; i < handler.object.size(); i++){
            GameObject tempObject = handler.object.get(i);
            if(tempObject.getId() == ObjectId.Tile){

                if(hitbox_down().intersects(tempObject.gethitbox())){
                    // Landing places the player's 48-pixel-tall box directly on top of the tile;
                    // for example, a tile at y 600 puts the player at y 552.
                    ob_y_pos = tempObject.ob_y_pos - 48;
                    player_y_vel = 0;
                    is_falling = false;
                    is_jumping = false;
                }
                

                if(hitbox_up().intersects(tempObject.gethitbox())){
                    // A head hit pushes the player down to 48 pixels below the tile's top and
                    // stops vertical motion.
                    ob_y_pos = tempObject.ob_y_pos + 48;
                    player_y_vel = 0;
                }

                // hitbox_left covers the player's leftmost 5 pixels, so a hit places the player
                // 48 pixels right of that tile.
                if(hitbox_left().intersects(tempObject.gethitbox())){
                    ob_x_pos = tempObject.ob_x_pos + 48;
                    player_x_vel = 0;
                }

                if(hitbox_right().intersects(tempObject.gethitbox())){
                    ob_x_pos = tempObject.ob_x_pos - 48;
                    player_x_vel = 0;
                }

                // The exact coordinates are checked, and x is then moved to 2700 so the same
                // position does not call level_clear again on the next pass.
                if(ob_x_pos == 2688 && ob_y_pos == 576){
                    handler.level_clear();
                    ob_x_pos = 2700;
                }
            }
            
        }
    }

    @Override
    public void render(Graphics graphics) {

        image_loading();
        animation_tick();

        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(ob_x_pos, ob_y_pos, 48, 48);

        Graphics2D graphics_2d = (Graphics2D) graphics;

        // Frame 0 is always drawn, and while moving the current animation frame is drawn over it.
        graphics_2d.drawImage(character_anim[0], null, ob_x_pos, ob_y_pos);
        if(is_moving){
            graphics_2d.drawImage(character_anim[ani_index], null, ob_x_pos, ob_y_pos);
        }
    }

    public Rectangle hitbox_up(){
        return new Rectangle(ob_x_pos + 12, ob_y_pos, 24, 24);
    }

    /**
     * Covers the lower half of the 48x48 box, inset 12 pixels on each side, while hitbox_up covers
     * the upper half.
     */
    public Rectangle hitbox_down(){
        return new Rectangle(ob_x_pos + 12, ob_y_pos + 24, 24, 24);
    }

    public Rectangle hitbox_right(){
        return new Rectangle(ob_x_pos + 42, ob_y_pos + 5, 5, 38);
    }

    public Rectangle hitbox_left(){
        return new Rectangle(ob_x_pos, ob_y_pos + 5, 5, 38);
    }

    @Override
    public Rectangle gethitbox() {
        throw new UnsupportedOperationException("Unimplemented method 'gethitbox'");
    }
    
}
