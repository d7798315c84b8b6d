package Game;

import Object.GameObject;
import Object.ObjectId;
import Object.Tile;

import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

/**
 * Holds the level's objects, ticks and renders each one, and records when the level is clear.
 */
public class Handler {

    public LinkedList<GameObject> object = new LinkedList<GameObject>();
    public boolean is_level_clear = false;

    public void tick(){
        for(int i = 0; i < object.size(); i++){
            object.get(i).tick(object);
        }
    }

    public void render(Graphics graphics){
        for(int i = 0; i < object.size(); i++){
            object.get(i).render(graphics);
        }
    }

    public void level_clear(){
        is_level_clear = true;
    }

    /**
     * Reads /level.txt: one character per 48x48 cell, a digit is a Tile of that type, '.' is empty.
     */
    public void load_level(){
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/level.txt")))) {
            String line;
            for(int row = 0; (line = reader.readLine()) != null; row++){
                for(int col = 0; col < line.length(); col++){
                    if(Character.isDigit(line.charAt(col))){
                        object.add(new Tile(col * 48, row * 48, line.charAt(col) - '0', ObjectId.Tile));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
