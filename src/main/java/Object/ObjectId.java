/*
 * Tags each GameObject so collision code can tell tiles from the player.
 */
package Object;

public enum ObjectId{
    Player, 
    Tile
}
