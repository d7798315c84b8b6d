package Game;

import Object.GameObject;

/**
 * The offset the drawing is translated by, so that the player stays centred in the window.
 */
public class Camera {

    public int cam_x_pos;
    public int cam_y_pos;

    public Camera(int x, int y){
        this.cam_x_pos = x;
        this.cam_y_pos = y;
    }

    public void tick(GameObject player){
        cam_x_pos = Game.WIDTH / 2 - 24 - player.ob_x_pos;
    }

}
