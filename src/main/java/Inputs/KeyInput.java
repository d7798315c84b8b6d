/*
 * Turns keyboard events into changes to a shared Player's velocity and state flags, which
 * Player.tick then applies to its position on each update. A and D set horizontal speed to minus
 * or plus player_vel, and releasing either key zeroes it. Space starts a jump only when one is not
 * already under way, and Escape ends the process.
 */
package Inputs;

import Object.Player;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class KeyInput implements KeyListener{

	private Player player;

	public KeyInput(Player player){
		this.player = player;
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
	}


	@Override
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();

		if(key == KeyEvent.VK_ESCAPE){
			System.exit(1);
		}

		if(key == KeyEvent.VK_A){
			player.player_x_vel = -player.player_vel;
			player.is_moving = true;
		}

		if(key == KeyEvent.VK_D){
			player.player_x_vel = player.player_vel;
			player.is_moving = true;
		}

		if (key == KeyEvent.VK_SPACE){
			if(!player.is_jumping){
				player.is_jumping = true;
				// Against the gravity of 5 that Player.tick adds while jumping, -20 gives a net
				// rise of 15 pixels per tick.
				player.player_y_vel = -20;

				// keep the upward velocity for 300 ms, then start falling
				boolean running = true;
				long now = System.currentTimeMillis();
				while(running){
					if(System.currentTimeMillis() - now >= 300){
						running = false;
						player.player_y_vel = 0;
						player.is_falling = true;
					}
				}
			}
		}

	}
	
	@Override
	public void keyReleased(KeyEvent e) {
		int key = e.getKeyCode();

		// W and S do nothing on press, but releasing either one still zeroes vertical speed and
		// clears is_moving.
		if(key == KeyEvent.VK_W || key == KeyEvent.VK_S){
			player.player_y_vel = 0 ;
			player.is_moving = false;
		}

		if(key == KeyEvent.VK_A || key == KeyEvent.VK_D){
			player.player_x_vel = 0;
			player.is_moving = false;
		}

	}
}
