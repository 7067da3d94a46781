/*
 * Turns a Level into Board cells and keeps the current figures in static, process-wide fields.
 * render fills every grid position through createCellView and then replaces the figure list.
 * getFigures hands out that list itself, and reset clears only the selection.
 */
package com.obbevel.hexabox.difficulty;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;
import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.EmptyTile;
import com.obbevel.common.ui.ElementTile;
import com.obbevel.common.ui.TileType;
import com.obbevel.hexabox.figure.Figure;

import java.util.ArrayList;
import java.util.Random;

/**
 * Renders a Level onto a Board.
 */
public class LevelRenderer {
    static Random random = new Random();
    /**
     * Replaced on each render and shared with every getFigures caller.
     */
    static ArrayList<Figure> figures = new ArrayList<>();
    static boolean rendering = false;
    static Figure selected = null;

    public static void render(Context context, GameBoard model, Board board, Level level) {
        ArrayList<ArrayList<TileType>> grid = level.getGrid();
        for(int i = 0; i < level.getHeight(); i++){
            ArrayList<TileType> line = grid.get(i);
            for(int j = 0; j < level.getWidth(); j++){
                TileType type = line.get(j);
                Cell cell = createCellView(type, context, model, i, j, null);
                board.setCell(i, j, cell);
            }
        }
        // A new list, so adding or removing entries here leaves level.getPieces() unchanged,
        // though the Figure objects themselves are shared.
        figures = copyFigures(level.getPieces());
        rendering = false;
    }
    public static ArrayList<Figure> getFigures(){
        return figures;
    }
    private static Cell buildCellView(TileType type, Context context, GameBoard model, int i, int j, Drawable drawable){
        Cell cell = null;
        // SHADOW and EMPTY both become an EmptyTile, with the drawable when one is given. Every
        // other type becomes an ElementTile that carries the type.
        switch (type){
            case SHADOW:
            {
                if(drawable == null) {
                    cell = new EmptyTile(context, model, i, j);
                }else{
                    cell = new EmptyTile(context, model, i, j, drawable);
                }
                break;
            }
            case EMPTY: {
                if(drawable == null) {
                    cell = new EmptyTile(context, model, i, j);
                }else{
                    cell = new EmptyTile(context, model, i, j, drawable);
                }
                break;
            }
            default:
                cell = new ElementTile(context, model, i, j, type);
        }
        return cell;
    }
    private static ArrayList<Figure> copyFigures(ArrayList<Figure> figures) {
        ArrayList<Figure> newFigures = new ArrayList<>(figures.size());
        for(Figure figure : figures){
            newFigures.add(figure);
        }
        return newFigures;
    }
    public static Cell createCellView(TileType type, Context context, GameBoard model, int i, int j, Drawable drawable){
        Cell cell = buildCellView(type, context, model, i, j, drawable);
        // Padding is zeroed after construction, so cells from here have zero padding whatever the
        // constructor set.
        cell.setPadding(0d);
        cell.setPaddingProc(0d);
        return cell;
    }
    public static void reset() {
        selected = null;
    }
}
