/*
 * Game logic over a Board grid: it slides tiles with translate animations, removes groups of tiles
 * with fade-outs and applies bonus effects. The GameHost passed in supplies the context, tile
 * drawables and move rules, and it receives the change notices. attachBoard must run before any
 * method that reads the grid, because it sets the grid and resets the pending list, the shot count
 * and the five thresholds. The random, reverse and clear helpers walk only the interior, rows 1 to
 * rows-2 and columns 1 to columns-2, while useBonus scans the whole grid. The busy flag is raised
 * when a move or a fade starts, and callers read it through isBusy.
 */
package com.obbevel.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.obbevel.common.callback.MoveCallback;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.BonusTile;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.ElementTile;
import com.obbevel.common.ui.EmptyTile;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.ui.TileUtils;
import com.obbevel.common.util.XorCipher;

import java.util.ArrayList;

public class GameBoard {

	Board board;

	/**
	 * Bonus tile whose column picks the effect in useBonus. useBonus sets it to null, so it must
	 * be set again before the next call.
	 */
	public BonusTile bonus;
	public int bonusCount;

	/**
	 * attachBoard sets these to 9, 15, 15, 18 and 24. useBonus sets the one that matches the bonus
	 * column to 0, with columns 0 to 4 mapping to A to E.
	 */
	private int thresholdA;
	private int thresholdB;
	private int thresholdC;
	private int thresholdD;
	private int thresholdE;

	public Cell selectedCell = null;
	public int stepCount = 0;
	public int stepLimit = 0;
	private ArrayList<Object> pending = new ArrayList<Object>();
	boolean busy = false;
	int lastValue = 0;
	byte[] zeroKey = XorCipher.encrypt("0");
	int minCount = 1;
	int maxCount = 1;
	private int shotCount = 0;
	private int shotLimit = 0;
	/**
	 * fadeOut resets this to 0 before it starts a batch of fades.
	 */
	int pendingAnimations;

	int flagCount = 0;
	Context context;
	/**
	 * Padding given to each new ElementTile; the two-argument constructor replaces the Cell
	 * default.
	 */
	double padding = Cell.DEFAULT_PADDING;
	GameHost host;

	/**
	 * The host's context is used for every tile created here and decides whether moves go through
	 * MoveCallback.
	 */
	public GameBoard(GameHost host) {
		this.host = host;
		this.context = host.getContext();
	}

	/**
	 * Turns one interior ElementTile of the given type into an EmptyTile. The first pass counts
	 * the matches and the second replaces the rand-th one in row-major order; for example, 3
	 * matches give a rand from 0 to 2, and rand 1 replaces the second match. With no match,
	 * nothing changes.
	 */
	private void replaceRandomElement(TileType type) {

		int count = 0;
		for (int i = 1; i < board.getRows() - 1; i++) {
			for (int j = 1; j < board.getColumns() - 1; j++) {
				final Cell cell = board.getCell(i, j);
				if (cell instanceof ElementTile
						&& cell.getElementType() == type) {
					count++;
				}
			}
		}

		if (count > 0) {
			int rand = (int) (Math.random() * count);
			int index = 0;
			for (int i = 1; i < board.getRows() - 1; i++) {
				for (int j = 1; j < board.getColumns() - 1; j++) {
					final Cell cell = board.getCell(i, j);
					if (cell instanceof ElementTile
							&& cell.getElementType() == type) {
						// index counts every match, including those after the replacement, so only
						// one cell can equal rand.
						if (rand == index++) {
							board.setCell(i, j, new EmptyTile(context, this, i,
									j));
						}
					}
				}
			}
		}

	}

	/**
	 * Puts a new tile on a random empty interior cell, chosen by counting first and then picking
	 * the rand-th in row-major order. A bonus type becomes a BonusTile, and any other type becomes
	 * a padded ElementTile. With no empty cell, rand is 0 but no cell matches, so nothing is
	 * placed.
	 */
	private void placeRandomTile(TileType type) {

		int count = 0;
		for (int i = 1; i < board.getRows() - 1; i++) {
			for (int j = 1; j < board.getColumns() - 1; j++) {
				if (board.isEmpty(i, j)) {
					count++;
				}
			}
		}

		int rand = (int) (Math.random() * count);
		int index = 0;
		for (int i = 1; i < board.getRows() - 1; i++) {
			for (int j = 1; j < board.getColumns() - 1; j++) {
				if (board.isEmpty(i, j)) {
					index++;
					// index is raised before the test, so index-1 is this empty cell's zero-based
					// position.
					if (rand == (index - 1)) {
						if (TileUtils.isBonus(type)) {
							final BonusTile cell = new BonusTile(context, this,
									i, j, type);
							board.setCell(i, j, cell);
						} else {
							final Cell cell = new ElementTile(context, this, i,
									j, type);
							cell.setPadding(padding);
							board.setCell(i, j, cell);
						}
						return;
					}
				}

			}
		}

	}

	/**
	 * Rotates the interior by 180 degrees: tiles are read in row-major order and written back
	 * starting at the bottom-right corner. For example, on a 4x4 board interior (1,1) goes to
	 * (2,2) and (1,2) goes to (2,1).
	 */
	private void reverseBoard() {

		ArrayList<Cell> list = new ArrayList<Cell>();

		for (int i = 1; i < board.getRows() - 1; i++) {
			for (int j = 1; j < board.getColumns() - 1; j++) {
				final Cell cell = board.getCell(i, j);
				list.add(cell);
			}
		}

		int index = 0;
		for (int i = board.getRows() - 2; i > 0; i--) {
			for (int j = board.getColumns() - 2; j > 0; j--) {
				Cell cell = list.get(index);
				// Each tile's own row and column must match its new slot, because the move methods
				// read them.
				cell.setRow(i);
				cell.setCol(j);
				board.setCell(i, j, list.get(index));
				index++;
			}
		}

	}

	public boolean isBusy() {
		return busy;
	}

	public void refresh() {
		host.onBoardChanged();
	}

	public boolean isActive() {
		return host.isGameActive();
	}

	public boolean hasAvailableMoves() {
		return host.hasMoves();
	}

	public void attachBoard(Board board) {
		this.board = board;
		pending.clear();
		shotCount = 0;
		thresholdA = 9;
		thresholdB = 15;
		thresholdC = 15;
		thresholdD = 18;
		thresholdE = 24;
	}

	public void setThresholdA(int thresholdA) {
		this.thresholdA = thresholdA;
	}

	public void setThresholdD(int thresholdD) {
		this.thresholdD = thresholdD;
	}

	public boolean canSelect(Cell cell) {
		return host.canSelect(cell);
	}

	/**
	 * With a MoveCallback context, the move is only reported, with direction code 2; left is 1,
	 * up 3, down 4. Otherwise it moves only into an unblocked neighbour.
	 */
	public void moveRight(Cell cell) {
		if ((context instanceof MoveCallback)) {
			((MoveCallback) context).onMove(2, cell);
		} else {
			if (!board.isBlocked(cell.getRow(), cell.getCol() + 1)) {
				moveTo(cell, board.getCell(cell.getRow(), cell.getCol() + 1));
			}
		}
	}

	public void moveUp(Cell cell) {
		if ((context instanceof MoveCallback)) {
			((MoveCallback) context).onMove(3, cell);
		} else {
			if (!board.isBlocked(cell.getRow() - 1, cell.getCol())) {
				moveTo(cell, board.getCell(cell.getRow() - 1, cell.getCol()));
			}
		}
	}

	public Drawable getTileDrawable(TileType type) {
		return host.getTileDrawable(type);
	}

	/**
	 * Plain move: 300 ms, not scaled by distance.
	 */
	public void moveTo(Cell source, Cell dest) {
		moveTo(source, dest, 300, false);
	}

	public void setThresholdB(int thresholdB) {
		this.thresholdB = thresholdB;
	}

	/**
	 * Raises busy, marks the source as moving, puts a new ElementTile of the source's type at dest
	 * and slides it in. SwapAnimationListener receives dest and source to finish the move. With
	 * scale, the duration is moveTime times the row plus column distance; for example, 300 ms over
	 * 2 columns gives 600 ms.
	 */
	public void moveTo(final Cell source, final Cell dest,
			final int moveTime, final boolean scale) {

		setBusy(true);
		source.markMoving();

		int duration = moveTime;

		if (scale) {
			int speed = ((dest.getCol() - source.getCol()) + (dest
					.getRow() - source.getRow()));
			if (speed < 0)
				speed *= -1;
			duration = moveTime * speed;
		}

		// These are pixel offsets from source to dest. Negated, they make the new tile start drawn
		// over the source and end at offset 0, its real place.
		int fromX = dest.getLeft() - source.getLeft();
		int fromY = dest.getTop() - source.getTop();
		int toX = 0;
		int toY = 0;

		SoundEffects.getInstance().playSound(1);

		// The dest slot is replaced before the animation starts, so the board already holds the
		// moved tile while it slides.
		final ElementTile cell = new ElementTile(context, this, dest.getRow(),
				dest.getCol(), source.getElementType());
		cell.setPadding(padding);
		board.setCell(dest.getRow(), dest.getCol(), cell);

		TranslateAnimation anim = new TranslateAnimation(-fromX, toX, -fromY,
				toY);
		anim.setAnimationListener(new SwapAnimationListener(this, dest,
				source));
		anim.setDuration(duration);
		anim.setInterpolator(AnimationUtils.loadInterpolator(context,
				android.R.anim.accelerate_decelerate_interpolator));
		cell.startAnimation(anim);
	}

	public void moveDown(Cell cell) {
		if ((context instanceof MoveCallback)) {
			((MoveCallback) context).onMove(4, cell);
		} else {
			if (!board.isBlocked(cell.getRow() + 1, cell.getCol())) {
				moveTo(cell, board.getCell(cell.getRow() + 1, cell.getCol()));
			}
		}
	}

	public void setThresholdE(int thresholdE) {
		this.thresholdE = thresholdE;
	}

	public void moveLeft(Cell cell) {
		if ((context instanceof MoveCallback)) {
			((MoveCallback) context).onMove(1, cell);
		} else {
			if (!board.isBlocked(cell.getRow(), cell.getCol() - 1)) {
				moveTo(cell, board.getCell(cell.getRow(), cell.getCol() - 1));
			}
		}
	}

	public GameBoard(GameHost host, double padding) {
		this(host);
		this.padding = padding;
	}

	public int getColumnCount() {
		return board.getColumns();
	}

	public boolean canSwap(Cell source, Cell dest) {
		return host.canSwap(source, dest);
	}

	public int getRowCount() {
		return board.getRows();

	}

	/**
	 * BONUS_0 adds one tile of dest's type to an empty cell, BONUS_1 clears one BALL_0 tile,
	 * BONUS_2 lets the host refresh, BONUS_3 clears the interior and BONUS_4 rotates it. Other
	 * types do nothing.
	 */
	protected void applyBonus(BonusTile cell, Cell dest) {
		final TileType type = cell.getType();
		if (type == TileType.BONUS_0) {
			placeRandomTile(dest.getElementType());
		} else if (type == TileType.BONUS_1) {
			replaceRandomElement(TileType.BALL_0);
		} else if (type == TileType.BONUS_2) {
			host.refreshBoard();
		} else if (type == TileType.BONUS_3) {
			fillEmptyCells();
		} else if (type == TileType.BONUS_4) {
			reverseBoard();
		}
	}

	/**
	 * Replaces every interior tile that is not a BonusTile with an EmptyTile, leaving the bonus
	 * tiles where they are.
	 */
	public void fillEmptyCells() {
		for (int i = 1; i < board.getRows() - 1; i++) {
			for (int j = 1; j < board.getColumns() - 1; j++) {
				final Cell cell = board.getCell(i, j);
				if (!(cell instanceof BonusTile)) {
					board.setCell(i, j, new EmptyTile(context, this, i, j));
				}
			}
		}
	}

	public void setBusy(boolean b) {
		this.busy = b;
	}

	public void setThresholdC(int thresholdC) {
		this.thresholdC = thresholdC;
	}

	/**
	 * Fires the held bonus on cell. Column 0 fades just the cell. Columns 1 and 2 fade every
	 * element in the cell's row or column, border included. Column 3 fades every element of the
	 * cell's type, and column 4 fades every element on the board. The matching threshold is set to
	 * 0, the host is told the column, and the bonus is disabled and released. Any other column
	 * fades nothing but still notifies the host and releases the bonus.
	 */
	public void useBonus(Cell cell) {

		int type = bonus.getCol();

		ArrayList<Cell> list = new ArrayList<Cell>();

		if (type == 0) {
			list.add(cell);
			setThresholdA(0);
		} else if (type == 1) {
			int row = cell.getRow();
			for (int i = 0; i < board.getColumns(); i++) {
				if (board.getCell(row, i).isElement()) {
					list.add(board.getCell(row, i));
				}
			}
			setThresholdB(0);
		} else if (type == 2) {
			int col = cell.getCol();
			for (int i = 0; i < board.getRows(); i++) {
				if (board.getCell(i, col).isElement()) {
					list.add(board.getCell(i, col));
				}
			}
			setThresholdC(0);
		} else if (type == 3) {
			TileType cellType = cell.getElementType();
			for (int i = 0; i < board.getRows(); i++) {
				for (int j = 0; j < board.getColumns(); j++) {
					if (board.getCell(i, j).isElement()
							&& (board.getCell(i, j)).getElementType() == cellType) {
						list.add(board.getCell(i, j));
					}
				}
			}
			setThresholdD(0);
		} else if (type == 4) {
			for (int i = 0; i < board.getRows(); i++) {
				for (int j = 0; j < board.getColumns(); j++) {
					if (board.getCell(i, j).isElement()) {
						list.add(board.getCell(i, j));
					}
				}
			}
			setThresholdE(0);
		}

		host.onBonusActivated(type);

		fadeOut(list);
		bonus.markMoving();
		bonus.setDisabled(true);
		bonus = null;

	}

	/**
	 * Raises busy, resets pendingAnimations and starts a 200 ms fade on each listed cell. Each
	 * FadeOutListener gets the whole list and the cell's size at the start.
	 */
	public void fadeOut(ArrayList<Cell> list) {

		setBusy(true);
		pendingAnimations = 0;

		for (int i = 0; i < list.size(); i++) {
			Cell cell = list.get(i);

			Animation anim = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_out);
			anim.setDuration(200);
			anim.setAnimationListener(new FadeOutListener(this, cell,
					list, cell.getSize()));
			cell.startAnimation(anim);

		}
	}

}
