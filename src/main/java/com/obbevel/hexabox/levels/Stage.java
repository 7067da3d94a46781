/*
 * Lists the stages in play order, each with a Roman-numeral display name and an index equal to its
 * ordinal, so getStageByNum(n) returns the stage whose getNum() is n.
 */
package com.obbevel.hexabox.levels;

public enum Stage {

	STAGE_QUADRIS("I",0),
	STAGE_QUADRIS_QUAZZLE("II",1),
	STAGE_PENTAS("III",2),
	STAGE_PENTAS_QUAZZLE("IV",3),
	STAGE_QUADRIX("V",4),
	STAGE_QUADRIX_QUAZZLE("VI",5),
	STAGE_GRAVY_QUADRIS("VII",6),
	STAGE_GRAVY_QUADRIS_QUAZZLE("VIII",7),
	STAGE_GRAVY_PENTAS("IX",8),
	STAGE_GRAVY_PENTAS_QUAZZLE("X",9),
	STAGE_GRAVY_QUADRIX("XI",10),
	STAGE_GRAVY_QUADRIX_QUAZZLE("XII",11),
	STAGE_QUADRIS_QUESTION("XIII",12),
	STAGE_PENTAS_QUESTION("XIV",13),
	STAGE_QUADRIX_QUESTION("XV",14),
	STAGE_QUADRIS_QUAZZLE_QUESTION("XVI",15),
	STAGE_PENTAS_QUAZZLE_QUESTION("XVII",16),
	STAGE_QUADRIX_QUESTION_QUESTION("XVIII",17);
	
	/**
	 * This is the last ordinal, 17, not the stage count, 18.
	 */
	public static int STAGES_AVAILABLE_NUMBER = STAGE_QUADRIX_QUESTION_QUESTION.ordinal();
	public static int UNLIM_STAGES_AVAILABLE_NUMBER = 6;
	
	
	String name;
	int index;
	
	Stage(String name, int index) {
		this.name = name;
		this.index = index;
	}
	
	public String getName() {
		return name;
	}
	
	public int getNum(){
		return index;
	}
	
	public static Stage getStageByNum(int num){
		// A num outside 0 to 17 throws ArrayIndexOutOfBoundsException.
		return Stage.values()[num];
	}
}
