package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.obbevel.common.GameBoard;

/**
 * One cell of a Board, shown as a view. It knows its row and column, the GameBoard it belongs to
 * and the element type it holds. It draws, in this order, its background image over the whole
 * cell, its own tile (getTileDrawable) and the image set on it, these two inset by the padding.
 */
public abstract class Cell extends View {

	/**
	 * Share of the cell's size left free on each side of its tile and image.
	 */
	public static final double DEFAULT_PADDING = 0.05;

	protected GameBoard board;
	int row;
	int col;
	TileType elementType;
	Drawable image;
	Drawable bgImage;
	double padding = DEFAULT_PADDING;
	double paddingProc = 0;
	/**
	 * Alpha (0 to 255) that the image is drawn with.
	 */
	int imageAlpha = 255;
	boolean moving = false;
	boolean disabled = false;

	public Cell(Context context, GameBoard board, int row, int col) {
		super(context);
		this.board = board;
		this.row = row;
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public TileType getElementType() {
		return elementType;
	}

	public void setElementType(TileType elementType) {
		this.elementType = elementType;
		invalidate();
	}

	public Drawable getImage() {
		return image;
	}

	/**
	 * Drawn over the tile; null removes it.
	 */
	public void setImage(Drawable image) {
		this.image = image;
		invalidate();
	}

	/**
	 * Drawn under the tile over the whole cell, without padding.
	 */
	public void setBGImage(Drawable bgImage) {
		this.bgImage = bgImage;
		invalidate();
	}

	/**
	 * Share of the cell's size, 0.1 leaves a tenth free on each side.
	 */
	public void setPadding(double padding) {
		this.padding = padding;
		invalidate();
	}

	/**
	 * Further padding in percent of the cell's size.
	 */
	public void setPaddingProc(double paddingProc) {
		this.paddingProc = paddingProc;
		invalidate();
	}

	/**
	 * The cell is leaving its place: it draws nothing from now on.
	 */
	public void markMoving() {
		moving = true;
		invalidate();
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * True for an ElementTile.
	 */
	public boolean isElement() {
		return false;
	}

	/**
	 * The cell's width in pixels.
	 */
	public int getSize() {
		return getWidth();
	}

	/**
	 * The tile this cell shows; none by default.
	 */
	protected Drawable getTileDrawable() {
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (moving) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		if (bgImage != null) {
			draw(canvas, bgImage, 0, width, height, 255);
		}
		int inset = (int) (width * padding + width * paddingProc / 100);
		Drawable tile = getTileDrawable();
		if (tile != null) {
			draw(canvas, tile, inset, width, height, 255);
		}
		if (image != null) {
			draw(canvas, image, inset, width, height, imageAlpha);
		}
	}

	/**
	 * Tile drawables are shared by many cells, so bounds and alpha are set on every draw.
	 */
	private static void draw(Canvas canvas, Drawable drawable, int inset, int width, int height,
			int alpha) {
		drawable.setBounds(inset, inset, width - inset, height - inset);
		drawable.setAlpha(alpha);
		drawable.draw(canvas);
	}
}
