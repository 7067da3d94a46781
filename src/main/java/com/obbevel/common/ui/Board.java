package com.obbevel.common.ui;

/**
 * The grid of cells a level is played on, rows by columns.
 */
public class Board {

	private final Cell[][] cells;

	public Board(int rows, int columns) {
		cells = new Cell[rows][columns];
	}

	public int getRows() {
		return cells.length;
	}

	public int getColumns() {
		return cells.length == 0 ? 0 : cells[0].length;
	}

	public Cell getCell(int row, int col) {
		return cells[row][col];
	}

	/**
	 * The cell's own row and column are left as they are.
	 */
	public void setCell(int row, int col, Cell cell) {
		cells[row][col] = cell;
	}

	/**
	 * True where the cell is an EmptyTile.
	 */
	public boolean isEmpty(int row, int col) {
		return cells[row][col] instanceof EmptyTile;
	}

	/**
	 * True where a piece may still go: the cell is an ElementTile.
	 */
	public boolean isFree(int row, int col) {
		return cells[row][col] instanceof ElementTile;
	}

	/**
	 * True outside the board or where there is no cell to move into.
	 */
	public boolean isBlocked(int row, int col) {
		return row < 0 || col < 0 || row >= getRows() || col >= getColumns()
				|| cells[row][col] == null;
	}
}
