/*
 * Pairs a figure with its grid position and converts the pair to and from a string: the serialized
 * figure, a colon, then the position key.
 */
package com.obbevel.hexabox.difficulty;

import com.obbevel.hexabox.figure.Figure;

public class PlacedPiece {
    Figure piece;
    LevelGenerator.Point position;

    public PlacedPiece(Figure piece, LevelGenerator.Point position){

        this.piece = piece;
        this.position = position;
    }

    public Figure getPiece() {
        return piece;
    }

    public LevelGenerator.Point getPosition() {
        return position;
    }

    public String toKey(){
        return piece.serialize() + ":" +position.toKey();
    }

    public static PlacedPiece fromKey(String key){
        // The split is at the first colon, so a serialized figure must contain none.
        String pstr = key.substring(0, key.indexOf(":"));
        String ppos = key.substring(key.indexOf(":")+1);
        return new PlacedPiece(Figure.deserialize(pstr), LevelGenerator.Point.fromKey(ppos));
    }

}
