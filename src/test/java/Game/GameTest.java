/*
 * Drives a Game without a window or loop thread. JUnit builds a fresh Game for each test, so every
 * test starts from the loaded level with the player at (48, 576). Keys go straight to the
 * listeners, time passes only through explicit ticks, and frames are drawn off-screen so their
 * pixels can be read back.
 */
package Game;

import static org.junit.jupiter.api.Assertions.*;

import Object.GameObject;
import Object.ObjectId;
import Object.Tile;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class GameTest {

    Game game = new Game();

    /**
     * Calls the registered listeners directly; any id other than KEY_PRESSED is delivered as a
     * release.
     */
    void key(int id, int code){
        KeyEvent event = new KeyEvent(game, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        for(KeyListener listener : game.getKeyListeners()){
            if(id == KeyEvent.KEY_PRESSED) listener.keyPressed(event); else listener.keyReleased(event);
        }
    }

    void ticks(int n){
        for(int i = 0; i < n; i++) game.tick();
    }

    BufferedImage frame(){
        BufferedImage image = new BufferedImage(Game.WIDTH, Game.HEIGHT, BufferedImage.TYPE_INT_RGB);
        game.render(image.getGraphics());
        return image;
    }

    Tile tile_at(int x, int y){
        for(GameObject object : game.handler.object){
            if(object instanceof Tile && object.ob_x_pos == x && object.ob_y_pos == y) return (Tile) object;
        }
        return null;
    }

    @Test
    void level_map_puts_tiles_where_its_cells_say(){
        // Cell positions are column times 48 and row times 48, so (62 * 48, 12 * 48) is column 62,
        // row 12. The player's start cell holds no tile.
        assertEquals(2, tile_at(0, 0).type);
        assertEquals(2, tile_at(62 * 48, 12 * 48).type);
        assertEquals(0, tile_at(30 * 48, 13 * 48).type);
        assertEquals(1, tile_at(62 * 48, 14 * 48).type);
        assertEquals(2, tile_at(22 * 48, 11 * 48).type);
        assertNull(tile_at(12 * 48, 11 * 48));
        assertNull(tile_at(48, 576));
    }

    @Test
    void walk_moves_while_held_and_stops_on_release_and_at_the_wall(){
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
        ticks(10);
        assertEquals(98, game.player.ob_x_pos);
        assertTrue(game.player.is_moving);
        key(KeyEvent.KEY_RELEASED, KeyEvent.VK_D);
        ticks(10);
        assertEquals(98, game.player.ob_x_pos);
        assertFalse(game.player.is_moving);

        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_A);
        ticks(30);
        assertEquals(48, game.player.ob_x_pos);
        assertEquals(576, game.player.ob_y_pos);
    }

    @Test
    void walking_into_an_obstacle_stops_on_the_column_before_it(){
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
        ticks(200);
        // After 200 ticks x stays at 11 * 48 = 528, one column short of column 12.
        assertEquals(11 * 48, game.player.ob_x_pos);
        assertEquals(576, game.player.ob_y_pos);
    }

    @Test
    void jump_rises_while_space_holds_then_falls_back_to_the_grass() throws Exception{
        // The press runs on its own thread because the listener blocks during a jump. The spin
        // waits until a velocity of -20 shows the jump has begun, and the loop below ticks at
        // about 60 Hz while the key is held.
        Thread space = new Thread(() -> key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE));
        space.start();
        while(game.player.player_y_vel != -20 && space.isAlive()) Thread.onSpinWait();
        int top = 576;
        while(space.isAlive()){
            game.tick();
            top = Math.min(top, game.player.ob_y_pos);
            Thread.sleep(1000 / 60);
        }
        // A smaller y is higher, so top < 400 means a rise of more than 176 px from 576.
        assertTrue(top < 400, "top " + top);
        ticks(100);
        assertEquals(576, game.player.ob_y_pos);
        assertFalse(game.player.is_jumping);
    }

    @Test
    void falling_player_lands_and_rests_and_bumps_its_head(){
        game.player.ob_y_pos = 300;
        game.player.is_jumping = true;
        ticks(100);
        assertEquals(576, game.player.ob_y_pos);
        assertEquals(0, game.player.player_y_vel);
        assertFalse(game.player.is_jumping);

        // This tile spans y 384 to 432, so a player moving up from 576 stops with its top at 432
        // and its velocity cleared.
        game.handler.object.add(new Tile(48, 384, 2, ObjectId.Tile));
        game.player.player_y_vel = -20;
        ticks(10);
        assertEquals(432, game.player.ob_y_pos);
        assertEquals(0, game.player.player_y_vel);
    }

    @Test
    void camera_keeps_the_player_centred(){
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
        ticks(50);
        // Screen x is world x plus the camera offset, which tick sets to 640 - 24 - player x, so
        // the sum is 616.
        assertEquals(Game.WIDTH / 2 - 24, game.player.ob_x_pos + game.cam.cam_x_pos);
    }

    @Test
    void render_draws_the_level_and_player_and_animates_the_walk() throws Exception{
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
        ticks(1);
        BufferedImage image = frame();
        // With the player centred at screen x 616, pixel (640, 600) falls on it. Rows 13 and 14 of
        // the map, y 624 to 720, are grass and dirt.
        assertEquals(Color.DARK_GRAY.getRGB(), image.getRGB(640, 600));
        assertEquals(ImageIO.read(getClass().getResource("/grass.png")).getRGB(0, 0), image.getRGB(640, 650));
        assertEquals(ImageIO.read(getClass().getResource("/dirt.png")).getRGB(0, 0), image.getRGB(640, 700));
        // Only render runs here, with no ticks, so the animation index advances from drawing
        // alone.
        for(int i = 0; i < 30; i++) frame();
        assertEquals(1, game.player.ani_index);
    }

    @Test
    void reaching_the_goal_clears_the_level_and_shows_it(){
        game.player.ob_x_pos = 46 * 48;
        key(KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
        ticks(20);
        assertEquals(576, game.player.ob_y_pos);
        assertFalse(game.handler.is_level_clear);
        ticks(76);
        assertTrue(game.handler.is_level_clear);
        assertEquals(2700, game.player.ob_x_pos);
        BufferedImage image = frame();
        int text = 0;
        // The text starts at x 500 with its baseline at 200, so row 190 crosses the 48-point
        // glyphs.
        for(int x = 400; x < 900; x++) if(image.getRGB(x, 190) == Color.BLACK.getRGB()) text++;
        assertTrue(text > 0);
    }
}
