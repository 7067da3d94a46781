/*
 * Pairs a figure with the grid position it was placed at, saved as the figure's string, a colon,
 * then the position's string; fromSaveString splits at the first colon, so a figure string
 * containing one would not read back.
 */
package com.obbevel.hexabox.levels;

import com.obbevel.hexabox.figures.Figure;

public class Hint {

    Figure fig;
    Generator.Pos pos;

    public Hint( Figure fig, Generator.Pos pos) {
    	this.fig = fig;
    	this.pos = pos;
    }
    
    public void setPos(Generator.Pos pos) {
    	this.pos = pos;
    }
    
	public Figure getFig() {
		return fig;
	}

	public Generator.Pos getPos() {
		return pos;
	}
    
    public String toSaveString() {
    	return fig.toSaveString() + ":" + pos.toSaveString();
    }
    
    public static Hint fromSaveString(String s) {
    	String left = s.substring(0, s.indexOf(":"));
    	String right = s.substring(s.indexOf(":") + 1);
    	return new Hint(Figure.fromSaveString(left), Generator.Pos.fromSaveString(right));
    }
}
