package com.obbevel.hexabox.levels;

import com.obbevel.hexabox.figures.Figure;

import java.util.ArrayList;

//marks a figure list whose order is kept when figures are dealt;
//checked in LevelsUtil
public class StrictList extends ArrayList<Figure> {

	/**
	 * Adds no members; only the type is checked.
	 */
	private static final long serialVersionUID = 1L;

}
