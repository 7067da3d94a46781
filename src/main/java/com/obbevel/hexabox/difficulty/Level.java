/*
 * Holds one puzzle: rows of tile types, the pieces to place and where the generator put each one.
 * It derives the size and a difficulty score from these. Its id and number come from the
 * provider's completed-level count at the time of the call.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.common.ui.TileType;
import com.obbevel.hexabox.data.GameDataProvider;
import com.obbevel.hexabox.figure.Figure;

import java.util.ArrayList;

public class Level {

    ArrayList<Figure> pieces;
    ArrayList<ArrayList<TileType>> grid;
    ArrayList<PlacedPiece> placements;

    public Level(ArrayList<ArrayList<TileType>> grid, ArrayList<Figure> pieces, ArrayList<PlacedPiece> placements) {
        this.grid = grid;
        this.pieces = pieces;
        this.placements = placements;
    }

    public static int currentLevelNumber(){
        return GameDataProvider.getInstance().getLevelCount() + 1;
    }

    private int computeDifficulty(){
        // Difficulty grows steeply with piece count: 3 or fewer give 1, 4 gives 3, 7 gives 35 and
        // 10 gives 400, while 11 or more fall through to 100.
        if(pieces.size() <= 3){
            return 1;
        } else if(pieces.size() < 5){
            return 3;
        } else if(pieces.size() < 6){
            return 7;
        } else if(pieces.size() < 7){
            return 15;
        } else if(pieces.size() < 8){
            return 35;
        } else if(pieces.size() < 9){
            return 80;
        } else if(pieces.size() < 10){
            return 180;
        } else if(pieces.size() < 11){
            return 400;
        }

        return 100;
    }

    public int getWidth(){
        // Width is the length of the first row, so the grid must hold at least one row.
        return grid.get(0).size();
    }

    public ArrayList<Figure> getPieces() {
        return pieces;
    }

    public ArrayList<PlacedPiece> getPlacements() {
        return placements;
    }

    public int getHeight(){
        return grid.size();
    }

    public int getDifficulty() {
        return computeDifficulty();
    }

    public ArrayList<ArrayList<TileType>> getGrid() {
        return grid;
    }

    public String getLevelId(){
        return ""+ currentLevelNumber();
    }
}
