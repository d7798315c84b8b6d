/*
 * Sets up the level, camera and player, then runs a tick-then-draw loop on its own thread. The
 * constructor fills the Handler's object list from the level map and appends the player, which
 * shares that Handler and the Camera. Each tick moves every object and then recentres the camera.
 * Render paints the sky, then the camera-shifted world, then any screen-fixed overlay.
 */
package Game;

import Inputs.KeyInput;
import Object.ObjectId;
import Object.Player;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/**
 * The start: a 1280x720 window and a game loop of its own that ticks and draws 60 times a second,
 * apart from Swing's event thread, which KeyInput holds for 300 ms on a jump.
 */
public class Game extends Canvas implements Runnable{

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public Handler handler;
    public Camera cam;
    public Player player;

    public Game(){
        handler = new Handler();
        // The level loads first, so the player is last in the list and is drawn over the tiles.
        handler.load_level();
        cam = new Camera(0, 0);
        player = new Player(48, 576, ObjectId.Player, handler, cam);
        handler.object.add(player);
        addKeyListener(new KeyInput(player));
    }

    public void tick(){
        handler.tick();
        cam.tick(player);
    }

    public void render(Graphics graphics){
        graphics.setColor(new Color(135, 206, 235));
        graphics.fillRect(0, 0, WIDTH, HEIGHT);

        // Translating back afterwards leaves the overlay text below in screen coordinates.
        graphics.translate(cam.cam_x_pos, cam.cam_y_pos);
        handler.render(graphics);
        graphics.translate(-cam.cam_x_pos, -cam.cam_y_pos);

        if(handler.is_level_clear){
            graphics.setColor(Color.BLACK);
            graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
            graphics.drawString("Level clear", WIDTH / 2 - 140, 200);
        }
    }

    @Override
    public void run(){
        long next_tick = System.nanoTime();
        while(true){
            tick();
            BufferStrategy strategy = getBufferStrategy();
            Graphics graphics = strategy.getDrawGraphics();
            render(graphics);
            graphics.dispose();
            strategy.show();

            // Deadlines step from the last deadline, not from now, so a late frame does not push
            // later ones back; a wait of 16,666,666 ns sleeps 16 ms and 666,666 ns.
            next_tick += 1000000000L / 60;
            long wait = next_tick - System.nanoTime();
            if(wait > 0){
                try {
                    Thread.sleep(wait / 1000000, (int) (wait % 1000000));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public static void main(String[] args){
        Game game = new Game();
        game.setPreferredSize(new Dimension(WIDTH, HEIGHT));
        JFrame frame = new JFrame("Security");
        frame.add(game);
        frame.pack();
        frame.setResizable(false);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // It is created after the frame is shown, because run reads it with getBufferStrategy.
        game.createBufferStrategy(3);
        game.requestFocus();
        new Thread(game).start();
    }

}
