package com.obbevel.hexabox;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obbevel.common.GameBoard;
import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.ads.AdController;
import com.obbevel.common.ads2.AdCallbacks;
import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.dialog.HighscoreDialogs;
import com.obbevel.common.feedback.VibrationManager;
import com.obbevel.common.highscore.ScoreDialogs;
import com.obbevel.common.levelshare.LevelReadThread;
import com.obbevel.common.levelshare.LevelShare;
import com.obbevel.common.levelshare.LevelTakeThread;
import com.obbevel.common.popup.PopupHelper;
import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.sound.MusicPlayer;
import com.obbevel.common.sound.SoundEffects;
import com.obbevel.common.sound.SoundId;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.stub.BaseCounter;
import com.obbevel.common.tracking.AppTracking;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.AutoResizeTextViewNew;
import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.ElementTile;
import com.obbevel.common.ui.PlacedElementTile;
import com.obbevel.common.ui.TileType;
import com.obbevel.common.util.Pair;
import com.obbevel.hexabox.data.GameDataProvider;
import com.obbevel.hexabox.data.ScreenLayout;
import com.obbevel.hexabox.difficulty.PieceCountPicker;
import com.obbevel.hexabox.difficulty.LevelCache;
import com.obbevel.hexabox.difficulty.LevelFactory;
import com.obbevel.hexabox.difficulty.LevelRenderer;
import com.obbevel.hexabox.difficulty.Level;
import com.obbevel.hexabox.figure.Figure;
import com.obbevel.hexabox.figure.FigureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

/**
 * Implements AdCallbacks so the ad controller can report rewarded-video events (onRewarded,
 * onRewardedClosed, onRewardedFailed) back to this activity, which turns them into hints.
 */
public class HexaBox extends ObbevelActivity implements AdCallbacks {

    /**
     * When true, buildTopBar attaches AddScoreClickListener to the level number and
     * ResetScoreClickListener to the score text.
     */
    public static boolean clickableStats = false;
    /**
     * Delay in milliseconds before HideLikeTextRunnable runs once showRatingPrompt has shown the
     * like and dislike buttons.
     */
    static int ratingDelayMillis = 2000;
    /**
     * This is set by findHintMove as {found flag, placement index, slot index}.
     */
    public int hintMove[];
    public interface Callback{void onRefresh();}
    /**
     * Height of the top bar as measured by measureBoard; measureBoard subtracts it from the room
     * left for the board, and moveDragView adds it to turn strip touches into coordinates of the
     * global layout.
     */
    int boardHeight;
    /**
     * likeDiffKey plus a piece count forms the preference key that loadLikeDifficulty reads, e.g.
     * count 5 gives "likeDiffID.5".
     */
    private final String likeDiffKey = "likeDiffID.", likeLevelKey = "likeLevelID";
    private VideoButton videoButton;
    public LinearLayout mainLayout;
    private LinearLayout boardContainer;
    FigureView nextFigureView;
    FigureView spareFigureView;
    private TileDrawables drawables;
    LinearLayout statsLayout;
    private AutoResizeTextViewNew levelText;
    private AutoResizeTextViewNew scoreText;
    View menuHeader;
    View imageContainer;
    View navigationView;
    /**
     * The level being played; useHint removes entries from its placements as hints are spent, so
     * findHintMove never offers the same placement twice.
     */
    Level level;
    /**
     * offsetX and offsetY are added to the board padding and to the drag origin; buildBoard sets
     * both to 0 before measuring.
     */
    int offsetX;
    int offsetY;
    public int primaryColor = Color.YELLOW;
    public int secondaryColor = Color.GREEN;
    public int highlightColor = Color.GREEN;
    public int maxAlpha = 100;
    Board board = null;
    /**
     * Replaced by a fresh GameBoard in every startLevel and attached to the new board; the tiles
     * built by this class receive it in their constructors.
     */
    GameBoard touchController = new GameBoard(this, 0.0);
    Handler handler = new Handler();
    boolean levelFinished = false;
    /**
     * Raised by 2 each time checkGameOver ends a level with empty tiles left, handed to
     * PieceCountPicker.storeCount when the board is cleared, and reset to 0 by startLevel.
     */
    int failCount = 0;
    /**
     * sharedLevel, sharedCode and levelCode choose the level label and the preference key "code="
     * + code that showLevelResult uses to remember a solved level.
     */
    boolean sharedLevel = false;
    String sharedCode = null;
    String levelCode = null;
    /**
     * figureViews and figureSlots are filled side by side in buildBoard, so the same index names a
     * strip view and its figure; useHint relies on this when it reads both at hintMove[2].
     */
    ArrayList<FigureView> figureViews = new ArrayList<FigureView>();
    /**
     * Figures not yet on the board: placeFigure removes a figure, while undoLastPlacement and
     * useHint add it back; hasPlayableFigure and findHintMove search only this list.
     */
    ArrayList<Figure> handFigures = new ArrayList<Figure>();
    ArrayList<Figure> figureSlots = new ArrayList<Figure>();
    HashMap<String, TileType> tileTypes = new HashMap<String, TileType>();
    RelativeLayout boardView = null;
    /**
     * cellWidth, cellRadius and cellHeight are -1 until first computed; the cached getters
     * recompute them when asked with clear set to true or while they are not positive.
     */
    int cellWidth = -1;
    int cellRadius = -1;
    int cellHeight = -1;
    /**
     * Floating copy of the dragged figure, added to the R.id.global layout; placeFigure, onPause
     * and checkGameOver remove it and set it back to null.
     */
    FigureView dragView = null;
    /**
     * The strip view hidden while its figure is dragged; onPause makes it visible again if the
     * activity pauses mid-drag.
     */
    FigureView draggedView = null;
    /**
     * placedCells, placedFigures and placedViews are parallel stacks with one entry per placement
     * at the same index; undoLastPlacement pops the last entry of all three, and useHint removes
     * the entry at a matching index from each.
     */
    Vector<Vector<Pair>> placedCells = new Vector<Vector<Pair>>();
    Vector<Figure> placedFigures = new Vector<Figure>();
    Vector<FigureView> placedViews = new Vector<FigureView>();
    int leftSpacing = 0;
    int topSpacing = 0;
    private final Handler uiHandler = new Handler();
    ImageView menuButton = null;
    ImageView hintButton = null;
    AutoResizeTextViewNew hintCountText = null;
    ImageView plusButton = null;
    Dialog shopDialog = null;
    /**
     * One listener serves every store button in the shop; createShopItem gives each button a tag
     * such as "10Hints" or "Video" so the buttons can be told apart.
     */
    View.OnClickListener shopClickListener = new HintButtonClickListener(this);
    RewardedVideoAdListener rewardedVideoListener = new RewardedVideoListener(this);
    /**
     * Cells currently highlighted under a dragged figure; markCells fills it only when every cell
     * under the figure is free, and placeFigure accepts a drop only when its size equals the
     * figure size.
     */
    Vector<Pair> selectedCells = new Vector<Pair>();
    boolean dragging = false;
    TileType selectedType = null;
    Cell selectedCell = null;
    Pair lastPosition = null;
    Figure lastFigure = null;
    boolean busy = false;
    /**
     * Set by loadNextLevel when it starts pendingLevel; on a successful result showLevelResult
     * shows the rating prompt and clears it, and startLevel skips checkRemoteLevels while it is
     * set.
     */
    boolean bonusPending = false;
    ImageView likeButton = null;
    ImageView dislikeButton = null;
    AutoResizeTextViewNew likeText = null;
    /**
     * When non-null, loadNextLevel starts this level in place of the stored one; showLevelResult
     * clears it after a successful bonus level.
     */
    Level pendingLevel = null;
    boolean thankYouShown = false;

    /**
     * Starts a thread that reads remote levels once enough levels exist.
     */
    private void checkRemoteLevels() {
        int count = GameDataProvider.getInstance().getLevelCount();
        // The reader thread works off the UI thread and reports back through ShareResultHandler,
        // which is bound to this activity.
        if (count > 350000) new LevelReadThread(new ShareResultHandler(this), "hexabox", preferences.getDeviceId()).start();
    }

    /** Resets the highlighted cells of the current selection. */
    final void clearSelectionHighlight() {
        // Undoes what markCells set: the empty-level background comes back, the figure image is
        // dropped and the alpha returns from 150 to 255. Callers clear selectedCells afterwards,
        // because this loop only restyles the cells.
        for (Pair pair : selectedCells) {
            board.getCell(pair.getFirst(), pair.getSecond()).setBackgroundDrawable(getResources().getDrawable(R.drawable.level1));
            board.getCell(pair.getFirst(), pair.getSecond()).setImage(null);
            if (board.getCell(pair.getFirst(), pair.getSecond()) instanceof ElementTile)
                ((ElementTile) board.getCell(pair.getFirst(), pair.getSecond())).setCustomAlpha(255);
        }
    }

    /**
     * Each figure is tried in both row alignments, each at the columns where markCells uses it,
     * since odd columns are offset by half a cell. A null entry ends the search with false.
     */
    private boolean hasPlayableFigure() {
        for (Figure figure : handFigures) {
            if (figure == null) return false;
            // Example: an unmirrored figure tries its plain points on columns 0, 2, 4 and its
            // row-shifted points on columns 1, 3, 5; a mirrored figure uses the opposite parities.
            int column = figure.isMirrored() ? 1 : 0;
            if (canFitAt(figure.getPoints(), figure.getSize(), column) || canFitAt(figure.shiftAlternateRows(), figure.getSize(), 1 - column)) return true;
        }
        return false;
    }

    /**
     * Runs once from onCreate before any layout exists. preferences is created before AdController
     * and HighscoreDialogs, which both take it, and ScreenLayout is given the banner height plus
     * one seventh of the screen width as its reserved height, e.g. a 150 px banner on a 1080 px
     * wide screen gives 150 + 154 = 304.
     */
    private void initSdks() {
        drawables = new TileDrawables(this);

        DataProvider.init(this, "hexabox");
        SoundEffects.getInstance().init(this);
        MusicPlayer.getInstance().init(this, R.raw.music);
        VibrationManager.getInstance().init(this);

        preferences = new GamePreferences(this, "hexabox");

        // AdController receives the ad identifiers, a remote configuration address, a numeric
        // setting and credentials as given; setCallbacks then routes its rewarded-video events to
        // this activity.
        adController = new AdController(this,
                "ca-app-pub-0000000000000000/0000000000",
                "ca-app-pub-0000000000000000/0000000001",
                "http://203.0.113.10/javagames/HexaBox_config.json",
                "YOUR_APP_KEY",
                100000L,
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
        );
        adController.setCallbacks(this);
        // Video ads are switched on so that the video item in the shop can earn hints.
        adController.getVideoAds().setEnabled(true);

        highscoreDialogs = new HighscoreDialogs(preferences, adController);

        ScreenLayout.initInstance(displayMetrics, getBannerHeight() + displayMetrics.widthPixels / 7);
        GameDataProvider.initInstance(preferences, this);

        AppTracking.trackStart(preferences);
    }

    /**
     * Starts loading a level of the current difficulty together with its stored like value.
     */
    final void loadLikeDifficulty() {
        // The picked piece count serves as the difficulty; the stored like value defaults to -1
        // when this count was never rated, and LevelLoadedHandler receives the same count back
        // when the level arrives.
        int likeDiff = PieceCountPicker.pickCount();
        int likes = preferences.getInt(likeDiffKey + likeDiff, -1);
        new LevelTakeThread(new LevelLoadedHandler(this, likeDiff), "hexabox", preferences.getDeviceId(), likeDiff, likes).start();
    }

    /**
     * This method undo the last figure the user has placed on the board.
     */
    final void undoLastPlacement() {
        // index is -1 when nothing is placed; a fixed figure (isFixed) is never taken back.
        int index = placedCells.size() - 1;
        if (index > -1 && !placedFigures.get(index).isFixed()) {
            // selectedCells is pointed at the popped cell list so that animateOrResetCells(false)
            // turns exactly those cells back into empty tiles.
            selectedCells = placedCells.remove(index);
            animateOrResetCells(false);

            // The figure goes back into the hand and its strip view is shown again, so the same
            // piece can be dragged once more.
            if (index > -1 && index < placedFigures.size()) handFigures.add(placedFigures.remove(index));
            // Empties the popped list, which no longer belongs to placedCells and is now what
            // selectedCells refers to.
            if (selectedCells != null) selectedCells.clear();
            if (index > -1 && index < placedViews.size()) placedViews.remove(index).setVisibility(View.VISIBLE);
        }
        // Busy is released even when nothing was undone, so the board always accepts touches after
        // this call.
        touchController.setBusy(false);
        refreshBoard();
    }

    /**
     * Shows the help message for how to play the game.
     */
    final void showHelp() {
        DialogHelper.showMessageDialog(R.string.welcome, R.string.help_content, R.string.dialog_ok);
        AppTracking.trackHelpShown(preferences);
    }

    private void showShareInfo() {
        DialogHelper.showMessageDialog(R.string.share_level_title, R.string.share_info, R.string.dialog_ok);
    }

    /**
     * Shows a thank-you message and hides it after a second.
     */
    final void showThankYou() {
        thankYouShown = true;
        likeText.setText(getResources().getString(R.string.thank_you));
        likeText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new HideViewsRunnable(this), 1000);
    }

    private void updateLevelLabel() {
        // Shared levels are labelled "#" plus their share code; others show their level id.
        if (!sharedLevel) levelText.setText("" + level.getLevelId());
        else levelText.setText("#" + sharedCode);
    }

    /**
     * Uses hint to solve a part of the puzzle.
     */
    public void useHint() {
        // hintMove is {found, placement index, slot index} from findHintMove. Nothing happens
        // unless a move was found.
        if (hintMove != null && hintMove[0] > 0) {
            // Touches on the whole window are blocked while the hint figure animates; this method
            // does not clear the flag itself.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The anchor of the solution placement; adding it to each piece point gives the board
            // cell that point covers.
            int aX = level.getPlacements().get(hintMove[1]).getPosition().x;
            int aY = level.getPlacements().get(hintMove[1]).getPosition().y;
            Pair sharedCords = new Pair(aX, aY);
            // highestRow keeps the smallest second coordinate among the covered cells, and the set
            // keeps the distinct first coordinates.
            int highestRow = Integer.MAX_VALUE;
            Set<Integer> columns = new HashSet<Integer>();

            for (Pair pair : level.getPlacements().get(hintMove[1]).getPiece().getPoints()) {
                int point1 = pair.getFirst() + sharedCords.getFirst();
                int point2 = pair.getSecond() + sharedCords.getSecond();
                columns.add(point1);
                // The covered cells go into selectedCells, which becomes the cell list for the
                // hint placement.
                selectedCells.add(new Pair(point1, point2));

                if (point2 < highestRow) {
                    highestRow = point2;
                }
            }

            double sum = 0;

            for (Integer intCurrent : columns) sum += intCurrent;

            // The target cell takes the rounded-up mean of the first coordinates, e.g. {2, 3}
            // gives 2.5, rounded up to 3.
            int columnAverage = (int) Math.ceil(sum / columns.size());

            float aimCellTop = board.getCell(columnAverage, highestRow).getY();
            float aimCellLeft = board.getCell(columnAverage, highestRow).getX();

            // With a single distinct first coordinate, the target is moved one cell height further
            // down.
            if (columns.size() == 1)
                aimCellTop = aimCellTop + board.getCell(columnAverage, highestRow).getHeight();

            // Take back any placed figure that covers a cell of the hinted placement
            for (Pair pair : level.getPlacements().get(hintMove[1]).getPiece().getPoints()) {
                int point1 = pair.getFirst() + sharedCords.getFirst();
                int point2 = pair.getSecond() + sharedCords.getSecond();

                Iterator<Vector<Pair>> placedCellsIterator = placedCells.iterator();
                int index = 0;
                boolean loopBreak = false;

                while (placedCellsIterator.hasNext()) {
                    // indexOf gives the current index of this placement, which is the index used
                    // for all three parallel stacks.
                    index = placedCells.indexOf(placedCellsIterator.next());
                    Iterator<Pair> pairIterator = placedCells.get(index).iterator();

                    while (pairIterator.hasNext()) {
                        Pair pairNext = pairIterator.next();

                        if (pairNext.getSecond() == point2 && pairNext.getFirst() == point1) {
                            // The covering placement is removed and each of its cells is rebuilt
                            // as an empty LEVEL_0 tile, the same way animateOrResetCells(false)
                            // resets cells.
                            Iterator<Pair> cellsIterator = placedCells.remove(index).iterator();

                            while (cellsIterator.hasNext()) {
                                Pair cellNext = cellsIterator.next();
                                boardView.removeView(board.getCell(cellNext.getFirst(), cellNext.getSecond()));
                                board.setCell(cellNext.getFirst(),cellNext.getSecond(),new ElementTile(this, touchController, cellNext.getFirst(), cellNext.getSecond(), TileType.LEVEL_0));
                                board.getCell(cellNext.getFirst(), cellNext.getSecond()).setBackgroundDrawable(getResources().getDrawable(R.drawable.level1));
                                board.getCell(cellNext.getFirst(), cellNext.getSecond()).setPadding(0.0);
                                positionCell(board.getCell(cellNext.getFirst(), cellNext.getSecond()));
                            }

                            // The covering figure returns to the hand and its strip view is shown
                            // again.
                            handFigures.add(placedFigures.remove(index));
                            placedViews.remove(index).setVisibility(View.VISIBLE);
                            boardView.invalidate();
                            refreshBoard();
                            loopBreak = true;
                            // Both loops stop right after placedCells.remove, since the outer
                            // iterator may not be used once the list has changed; the next covered
                            // point starts a new iterator.
                            break;
                        }
                    }

                    if (loopBreak) break;
                }
            }

            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.global);
            // Same size as the floating view in showDragFigure, so the hint figure looks like a
            // dragged one.
            dragView = new FigureView(HexaBox.this, (int) (displayMetrics.widthPixels / 2.5));
            // The slot index from findHintMove picks both the strip view and its figure; the strip
            // view is hidden while its copy flies to the board.
            FigureView figureView = figureViews.get(hintMove[2]);
            Figure dragFigure = figureSlots.get(hintMove[2]);
            figureView.setVisibility(View.INVISIBLE);

            try {
                if (figureSlots.get(hintMove[2]) != null) {
                    drawFigureCells(dragView, dragFigure, true);
                    relativeLayout.addView(dragView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The copy starts at the strip position and moves to the target cell over 1000 ms;
            // TileMoveRunnable is posted with the same 1000 ms delay, so it runs as the animation
            // ends.
            dragView.setX(figureView.getX());
            dragView.setY(mainLayout.findViewById(R.id.figuresLayout).getY());
            dragView.animate().translationX(aimCellLeft).translationY(aimCellTop).setDuration(1000).start();

            handler.postDelayed(new TileMoveRunnable(this, dragFigure, figureView, relativeLayout), 1000);

            // One hint is spent. The used slot and placement are dropped so findHintMove does not
            // offer them again.
            preferences.setHints(preferences.getHints() - 1);
            figureSlots.remove(hintMove[2]);
            level.getPlacements().remove(hintMove[1]);
        }
        // updateHintCount also calls updateHintButton, which runs findHintMove again on the
        // shortened lists.
        updateHintCount();
    }

    /**
     * Opens the hint shop dialog.
     */
    public void showShop() {
        // The dialog is sized from the screen width, width/1.2 by width/1.7, e.g. 900 by 635 px on
        // a 1080 px wide screen.
        shopDialog = new Dialog(this);
        shopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shopDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        shopDialog.setCancelable(true);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) (displayMetrics.widthPixels / 1.2), (int) (displayMetrics.widthPixels / 1.7));

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout shopDialogLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_shop, null);
        shopDialog.setContentView(shopDialogLayout, relativeParams);

        AutoResizeTextViewNew dialogTitle = (AutoResizeTextViewNew) shopDialog.findViewById(R.id.shop_title);
        dialogTitle.setTextSize(displayMetrics.widthPixels / 9);
        dialogTitle.setTypeface(getTypeface());
        dialogTitle.setBackgroundResource(R.drawable.bg_header_menu1x);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(((int) (displayMetrics.widthPixels / 1.295)), ((int) (displayMetrics.widthPixels / 7.2)));
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dialogTitle.setLayoutParams(titleParams);
        dialogTitle.setText(R.string.hint_title);
        dialogTitle.setPadding(displayMetrics.widthPixels / 15, displayMetrics.widthPixels / 48, 0, displayMetrics.widthPixels / 48);
        dialogTitle.setGravity(Gravity.LEFT);
        LinearLayout layout = new LinearLayout(this);
        // The items are added in the order video, 10 hints, then the 20 or 25 hint pack.
        LinearLayout layout1 = createShopItem(R.string.x10, R.string.price0_99, "10Hints");

        LinearLayout layout0 = createShopItem(R.string.x1, R.string.showvideo, "Video");

        LinearLayout layout2;
        // With the promo the third item offers 25 hints at price1_99; otherwise it offers 20 hints
        // at price2_99, which createShopItem labels with noAds. The tag is the same either way,
        // and useHintsPack20Fallback repeats the same promo test to choose the product.
        if (ObbevelCBAndTrackActivity.promoEnabled && preferences.isPromoAvailable()) layout2 = createShopItem(R.string.x25, R.string.price1_99, "20/25Hints");
        else layout2 = createShopItem(R.string.x20, R.string.price2_99, "20/25Hints");

        layout.addView(layout0);
        layout.addView(layout1);
        layout.addView(layout2);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, displayMetrics.widthPixels / 5, 0, 0);
        shopDialogLayout.addView(layout, layoutParams);
        shopDialog.setCanceledOnTouchOutside(true);
        shopDialog.setOnCancelListener(new DialogCancelListener(this));
        DialogHelper.showDialogCentered(shopDialog);
    }

    public void buildTopBar() {
        // The top bar is rebuilt from scratch each time, so any views from an earlier level are
        // dropped first.
        boardContainer.removeAllViews();
        TableLayout globalTable = new TableLayout(this);
        globalTable.setStretchAllColumns(true);
        TableRow nextLayout = new TableRow(this);
        // This local cellWidth hides the field of the same name, so building the top bar leaves
        // the hex cell cache untouched.
        int cellWidth = displayMetrics.widthPixels / 4;
        // Four columns normally; from 55 levels on the share column is added, giving five, e.g.
        // 270 px versus 216 px per column on a 1080 px screen.
        if(GameDataProvider.getInstance().getLevelCount() >= 55) cellWidth = displayMetrics.widthPixels / 5;
        nextLayout.setGravity(Gravity.CENTER_VERTICAL);
        nextFigureView = new FigureView(this, (displayMetrics.widthPixels / 4));

        final AutoResizeTextViewNew levelLabel = new AutoResizeTextViewNew(this);
        levelLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        levelLabel.setTextSize(150);
        levelLabel.setTypeface(boldTypeface);
        levelLabel.setTextColor(Color.WHITE);
        levelLabel.setText(R.string.stage);

        final AutoResizeTextViewNew scoreLabel = new AutoResizeTextViewNew(this);
        scoreLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreLabel.setTextSize(150);
        scoreLabel.setTypeface(boldTypeface);
        scoreLabel.setTextColor(Color.WHITE);
        scoreLabel.setText(R.string.stat_score);

        levelText = new AutoResizeTextViewNew(this);
        levelText.setGravity(Gravity.CENTER_HORIZONTAL);
        levelText.setTextSize(150);
        levelText.setTypeface(boldTypeface);
        levelText.setTextColor(Color.WHITE);
        levelText.setPadding(0, 0, 0, displayMetrics.widthPixels / 64);

        scoreText = new AutoResizeTextViewNew(this);
        scoreText.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreText.setTextSize(150);
        scoreText.setTypeface(boldTypeface);
        scoreText.setTextColor(Color.WHITE);
        scoreText.setPadding(0, 0, 0, displayMetrics.widthPixels / 64);

        spareFigureView = new FigureView(this, (displayMetrics.widthPixels) / 7);
        TableLayout table2 = new TableLayout(this);
        table2.setStretchAllColumns(true);
        LinearLayout tmp = new LinearLayout(this);
        tmp.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        menuButton = new ImageView(this);

        int menuIcon = R.drawable.b_menu;
        // The menu button shows its ad variant while ads are not removed and the menu is enabled.
        if (!adController.isAdFree() && isMenuEnabled()) menuIcon = R.drawable.b_menu_ad;

        menuButton.setBackgroundDrawable(getResources().getDrawable(menuIcon));
        menuButton.setOnClickListener(new MenuButtonListener(this));
        LinearLayout.LayoutParams menuButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        menuButtonParams.setMargins((int) (displayMetrics.widthPixels * .13), (int) (displayMetrics.widthPixels * .03), (int) (displayMetrics.widthPixels * .03), (int) (displayMetrics.widthPixels * .03));
        tmp.addView(menuButton, ScreenLayout.getInstance().getTileSize(), ScreenLayout.getInstance().getTileSize());
        // Needs levelText created just above and level already set by startLevel.
        updateLevelLabel();
        tmp.setPadding(0, displayMetrics.widthPixels / 64, 0, displayMetrics.widthPixels / 64);
        table2.addView(tmp, cellWidth, (displayMetrics.widthPixels * 2) / 18);
        table2.setGravity(Gravity.BOTTOM);
        statsLayout = new LinearLayout(this);
        LinearLayout statsWrap = new LinearLayout(this);
        statsWrap.setOrientation(LinearLayout.VERTICAL);
        statsWrap.setGravity(Gravity.CENTER);
        LinearLayout statsWrap2 = new LinearLayout(this);
        statsWrap2.setGravity(Gravity.CENTER);
        statsWrap2.setOrientation(LinearLayout.VERTICAL);
        scoreText.setText("" + preferences.getTotalSavedScore());

        scoreLabel.setTextColor(Color.parseColor("#ffe370"));
        levelLabel.setTextColor(Color.parseColor("#ffe370"));
        levelLabel.setShadowLayer(10, 0, 0, Color.parseColor("#2a1e1a"));
        scoreLabel.setShadowLayer(10, 0, 0, Color.parseColor("#2a1e1a"));
        scoreText.setShadowLayer(10, 0, 0, Color.parseColor("#2a1e1a"));
        levelText.setShadowLayer(10, 0, 0, Color.parseColor("#2a1e1a"));
        LinearLayout recA = new LinearLayout(this);
        recA.setGravity(Gravity.CENTER);
        ImageView rec = new ImageView(this);
        rec.setBackgroundDrawable(getResources().getDrawable(R.drawable.inforec));

        // The score label and the small info icon share one column width, the icon taking width/18
        // of it.
        recA.addView(scoreLabel, cellWidth - displayMetrics.widthPixels / 18, displayMetrics.widthPixels / 18);
        recA.addView(rec, (displayMetrics.widthPixels / 18), (displayMetrics.widthPixels / 18));
        scoreLabel.setGravity(Gravity.CENTER);
        statsWrap2.setGravity(Gravity.CENTER);
        // Tapping the score column runs SubmitRecordListener with the label row.
        statsWrap.setOnClickListener(new SubmitRecordListener(this, recA));

        statsWrap.addView(recA, cellWidth, displayMetrics.widthPixels / 18);
        statsWrap.addView(scoreText, cellWidth, (displayMetrics.widthPixels * 2) / 18);
        statsWrap2.addView(levelLabel, cellWidth, displayMetrics.widthPixels / 18);
        statsWrap2.addView(levelText, cellWidth, (displayMetrics.widthPixels * 2) / 18);

        LinearLayout shareRow = new LinearLayout(this);
        shareRow.setOrientation(LinearLayout.VERTICAL);
        shareRow.setGravity(Gravity.CENTER);
        ImageView shareIcon = new ImageView(this);
        shareIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_share));
        shareIcon.setOnClickListener(new ShareClickListener(this));
        LinearLayout shareIconHolder = new LinearLayout(this);
        shareIconHolder.setGravity(Gravity.CENTER);
        shareIconHolder.addView(shareIcon, displayMetrics.widthPixels / 6 - displayMetrics.widthPixels / 13, displayMetrics.widthPixels / 6 - displayMetrics.widthPixels / 11);
        shareRow.addView(shareIconHolder, cellWidth, (displayMetrics.widthPixels * 2) / 18);
        shareRow.setGravity(Gravity.BOTTOM);
        LinearLayout hintHolder = new LinearLayout(this);
        hintHolder.setOrientation(LinearLayout.VERTICAL);
        hintHolder.setGravity(Gravity.CENTER);
        hintButton = new ImageView(this);
        hintButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.hint_off));
        RelativeLayout hintIconHolder = new RelativeLayout(this);
        hintIconHolder.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams((displayMetrics.widthPixels / 6) - (displayMetrics.widthPixels / 13), (displayMetrics.widthPixels / 6) - (displayMetrics.widthPixels / 11));
        rLayoutParams.topMargin = displayMetrics.widthPixels / 72;
        hintIconHolder.addView(hintButton, rLayoutParams);
        hintCountText = new AutoResizeTextViewNew(this);
        hintCountText.setGravity(Gravity.CENTER);
        hintCountText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams((int) (displayMetrics.widthPixels / 28.8), (int) (displayMetrics.widthPixels / 28.8));
        countParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintIconHolder.addView(hintCountText, countParams);
        hintHolder.addView(hintIconHolder, cellWidth, (displayMetrics.widthPixels * 2) / 18);
        hintHolder.setGravity(Gravity.BOTTOM);
        // The hint button stays hidden and unclickable until updateHintButton finds that hints are
        // to be shown.
        hintButton.setClickable(false);
        hintButton.setVisibility(View.INVISIBLE);

        plusButton = new ImageView(this);
        plusButton.setBackgroundResource(R.drawable.btn_plus);
        // The plus badge uses the same layout params as the hint count, so both sit at the bottom
        // of the hint icon; each branch of updateHintButton that shows the button hides one of the
        // two.
        hintIconHolder.addView(plusButton,countParams);
        plusButton.setVisibility(View.INVISIBLE);

        // Must run after hintButton, hintCountText and plusButton exist, since it updates all
        // three.
        updateHintCount();
        nextLayout.addView(table2, cellWidth, displayMetrics.widthPixels / 6);
        nextLayout.addView(statsWrap2, cellWidth, displayMetrics.widthPixels / 6);
        nextLayout.addView(statsWrap, cellWidth, displayMetrics.widthPixels / 6);
        // Below 55 levels the share icon is hidden and its column is not added, matching the
        // four-column width chosen above.
        if(GameDataProvider.getInstance().getLevelCount() < 55) shareIcon.setVisibility(View.INVISIBLE);
        else nextLayout.addView(shareRow, cellWidth, displayMetrics.widthPixels / 6);
        nextLayout.addView(hintHolder, cellWidth, displayMetrics.widthPixels / 6);
        globalTable.addView(nextLayout);
        boardContainer.addView(globalTable);
        if(clickableStats) levelText.setOnClickListener(new AddScoreClickListener(this));
        if(clickableStats) scoreText.setOnClickListener(new ResetScoreClickListener(this));
    }

    public void updateHintButton() {
        if (hintButton != null) {
            // hintMove is recomputed on every update, so useHint always acts on the current lists.
            hintMove = findHintMove();
            hintButton.setBackgroundResource(R.drawable.hint_off);
            if (preferences.isShowHint()) {
                hintButton.setClickable(true);
                hintButton.setVisibility(View.VISIBLE);
                hintCountText.setVisibility(View.VISIBLE);
                plusButton.setVisibility(View.VISIBLE);

                // With no hints left the icon is still lit, the count is hidden, the plus badge is
                // shown and a tap goes to NoInternetHintListener.
                if (preferences.getHints() == 0) {
                    hintButton.setBackgroundResource(R.drawable.hint_on);
                    hintCountText.setVisibility(View.INVISIBLE);
                    hintButton.setOnClickListener(new NoInternetHintListener(this));
                } else if (preferences.getHints() > 0 && handFigures != null && figureSlots != null && level.getPlacements() != null && !level.getPlacements().isEmpty() && !figureSlots.isEmpty() && !handFigures.isEmpty() && hintMove[0] > 0) {
                    hintButton.setClickable(true);
                    plusButton.setVisibility(View.INVISIBLE);
                    hintButton.setBackgroundResource(R.drawable.hint_on);
                    hintButton.setOnClickListener(new HintClickListener(this));

                } else if (!handFigures.isEmpty() && hintMove[0] > 1) {
                    if (preferences.getHints() > 0) plusButton.setVisibility(View.INVISIBLE);
                    else hintCountText.setVisibility(View.INVISIBLE);
                    hintButton.setOnClickListener(new NoHintsTapListener(this));
                } else {
                    // Any other state shows the icon off, and a tap goes to HintTapListener.
                    hintButton.setBackgroundResource(R.drawable.hint_off);
                    hintButton.setOnClickListener(new HintTapListener(this));
                    if (preferences.getHints() > 0) plusButton.setVisibility(View.INVISIBLE);
                    else hintCountText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void refreshVideoButton() {
        if (getVideoButton() != null) getVideoButton().refresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad SDKs are initialised before initSdks builds the AdController that uses them.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        AudienceNetworkAds.initialize(this);
        initSdks();

        // Flags stored for the shared game code, which reads them from the preferences.
        preferences.putBoolean("hasAdapter", true);
        preferences.setHasLevels(true);

        preferences.putBoolean("gameWithLevels", true);
        setContentView(R.layout.main);
        mainLayout = (LinearLayout) findViewById(R.id.main);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.FILL_VERTICAL);

        // The banner is only requested on screens at least 320 px tall.
        if (displayMetrics.heightPixels >= 320) {
            RelativeLayout adRelativeLayout = (RelativeLayout) findViewById(R.id.adLayout);
            adController.showBanner(adRelativeLayout);
        }

        LinearLayout l2Layout = (LinearLayout) findViewById(R.id.l2);
        LinearLayout splashLayout = (LinearLayout) findViewById(R.id.splash);
        splashLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.label));
        imageContainer = findViewById(R.id.image_container);
        menuHeader = findViewById(R.id.menuheader);
        navigationView = findViewById(R.id.navigation);

        // BoardRefreshTask runs after 100 ms, and RemoveViewRunnable takes away the splash layout
        // after 1500 ms.
        new Handler().postDelayed(new BoardRefreshTask(this), 100);
        handler.postDelayed(new RemoveViewRunnable(this, l2Layout, splashLayout), 1500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link that arrives while the activity is running is opened with loadNext set to false.
        handleDeepLink(intent, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        //check if the user is dragging the view
        if (dragView != null) {
            if (draggedView != null) draggedView.setVisibility(View.VISIBLE);
            clearSelectionHighlight();
            selectedCells.clear();
            refreshBoard();
            RelativeLayout relativeLayout2 = (RelativeLayout) this.findViewById(R.id.global);
            relativeLayout2.removeView(dragView);
            dragView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private int cellWidthCached(boolean clear) {
        // The factor 2·sin 30° + 1 is 2, so the cell is twice the radius, e.g. radius 98 gives a
        // 196 px cell.
        if (cellWidth > 0 && !clear) return cellWidth;
        double mx = 2.0 * Math.sin(degreesToRadians(30)) + 1.0;
        double minDim = computeCellRadius(displayMetrics.widthPixels - leftSpacing - offsetX, board.getColumns(), clear);
        cellWidth = (int) (mx * minDim);
        return cellWidth;
    }

    /**
     * Either animates the selected cells off the board or resets them to empty tiles.
     */
    void animateOrResetCells(boolean celebrate) {
        // Runs first so the hint state reflects the cells about to change.
        updateHintCount();

        if (celebrate) {
            // Child 2 of mainLayout is the figure strip added last in buildBoard; removing it and
            // letting the board fill the layout gives the falling cells room.
            mainLayout.removeView(mainLayout.getChildAt(2));
            boardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            boardView.setPadding(boardView.getPaddingLeft(), boardView.getPaddingTop(), boardView.getPaddingRight(), 0);
            Random random = new Random();
            Iterator<Pair> pairIterator = selectedCells.iterator();

            while (pairIterator.hasNext()) {
                Pair pair = pairIterator.next();
                board.getCell(pair.getFirst(), pair.getSecond()).getParent().bringChildToFront(board.getCell(pair.getFirst(), pair.getSecond()));
                // Each cell slides down by screen height plus 500 px over 2800 to 3700 ms
                // (nextInt(901) gives 0 to 900), so the tiles fall at slightly different speeds.
                board.getCell(pair.getFirst(), pair.getSecond()).animate().translationY(displayMetrics.heightPixels + 500).setDuration(random.nextInt(901) + 2800).setStartDelay(100);
            }
        } else {
            Iterator<Pair> pairIterator = selectedCells.iterator();
            while (pairIterator.hasNext()) {
                Pair pair = pairIterator.next();
                // Each cell is swapped for a fresh empty LEVEL_0 tile and positioned again.
                boardView.removeView(board.getCell(pair.getFirst(), pair.getSecond()));
                board.setCell(pair.getFirst(), pair.getSecond(), new ElementTile(this, touchController, pair.getFirst(), pair.getSecond(), TileType.LEVEL_0));
                board.getCell(pair.getFirst(), pair.getSecond()).setBackgroundDrawable(getResources().getDrawable(R.drawable.level1));
                board.getCell(pair.getFirst(), pair.getSecond()).setPadding(0.0);
                positionCell(board.getCell(pair.getFirst(), pair.getSecond()));
            }
        }
        refreshBoard();
    }

    private double degreesToRadians(int degrees) {
        return Math.toRadians(degrees);
    }

    /**
     * Updates the available number of hint user can make if has any.
     */
    @Override
    public void updateHintCount() {
        if (hintCountText != null) {
            if (preferences.getHints() > 0) {
                hintCountText.setText(String.valueOf(preferences.getHints()));
                hintCountText.setVisibility(View.VISIBLE);
            } else if (hintCountText.getVisibility() != View.INVISIBLE) hintCountText.setVisibility(View.INVISIBLE);
        }
        updateHintButton();
    }

    /**
     * Finds a solution placement whose figure is still unplaced and available to the user.
     */
    public int[] findHintMove() {
        // The result is {0, -1, -1} when nothing matches. The first placement in list order wins:
        // its piece must equal slot o, and some hand figure must also equal that slot, so the
        // slot's figure is not yet on the board. The breaks leave all three loops at the first
        // match.
        int[] move = {0, -1, -1};

        for (int i = 0; i < level.getPlacements().size(); i++) {
            for (int e = 0; e < handFigures.size(); e++) {
                for (int o = 0; o < figureSlots.size(); o++) {
                    if (level.getPlacements().get(i).getPiece().sameAs(figureSlots.get(o)) && handFigures.get(e).sameAs(figureSlots.get(o))) {
                        move[0] = 1;
                        move[1] = i;
                        move[2] = o;
                        break;
                    }
                }
                if (move[0] > 0) break;
            }
            if (move[0] > 0) break;
        }
        return move;
    }

    public VideoButton getVideoButton() {
        return this.videoButton;
    }

    @Override
    public void loadNextLevel(boolean showResultPopup) {
        try {
            // A pending level takes priority and marks the bonus flow; any exception while loading
            // falls back to level 1.
            if (pendingLevel != null) {
                bonusPending = true;
                startLevel(pendingLevel, false);
            } else startLevel(LevelFactory.loadLevel(preferences));
        } catch (Exception e) {
            e.printStackTrace();
            startLevel(LevelFactory.createLevel1());
        }
    }

    @Override
    public void refreshBoard() {
        // The refresh is posted rather than run, so it happens after the current call chain
        // returns.
        handler.post(new BoardRefresher(this));
    }

    @Override
    public void onRewardedClosed() {
        // Closing the video refreshes the video button; if hints are now available outside debug
        // mode, one is spent at once through useHint, and debug mode is switched off.
        onRewardedShown();
        if (preferences.getHints() > 0 && !ObbevelActivity.debugMode) useHint();
        ObbevelActivity.debugMode = false;
    }

    @Override
    public void onRewardedShown() {
        refreshVideoButton();
    }

    @Override
    public void onRewardedFailed() {
        onRewardedShown();
    }

    @Override
    public void onRewarded() {
        // Debug mode grants 2 hints and refreshes the count at once; a normal reward adds 1, and
        // the display follows when onRewardedClosed calls useHint.
        if (ObbevelActivity.debugMode) {
            preferences.setHints(preferences.getHints() + 2);
            updateHintCount();
        } else preferences.setHints(preferences.getHints() + 1);
    }

    private int cellHeightCached(boolean clear) {
        // Always recomputes the radius (clear is true) before deriving the height, e.g. radius 98
        // × cos 30° gives 84 px; rows are then 168 px apart.
        if (cellHeight > 0 && !clear) return cellHeight;
        double minDim = computeCellRadius(displayMetrics.widthPixels - leftSpacing - offsetX, board.getColumns(), true);
        double cos = Math.cos(degreesToRadians(30));
        cellHeight = (int) (minDim * cos);

        return cellHeight;
    }

    /**
     * Shows the result of each level.
     */
    private void showLevelResult(boolean success) {
        // completed records whether this level's code was solved before this result; it is read
        // before the code is stored below, so replaying a solved shared level shows no points
        // text.
        boolean completed = false;

        if (!sharedLevel) {
            if (levelCode != null)
                completed = preferences.getBoolean("code=" + levelCode, false);
        } else
            completed = preferences.getBoolean("code=" + sharedCode, false);

        String levelSolvedText = formatPoints(level.getDifficulty());
        if (sharedLevel && completed) levelSolvedText = "";

        if (success) {
            SoundEffects.getInstance().playSound(3);
            preferences.onLevelSolved();

            // Progress -1 marks that no placement is in progress.
            preferences.setProgress(-1);
            if (sharedLevel) {
                Tracker.getInstance().track("LevelShared", "Complete", sharedCode, 1L);
                preferences.putBoolean("code=" + sharedCode, true);
            } else {
                if (levelCode != null)
                    preferences.putBoolean("code=" + levelCode, true);
                // Level completions are tracked only for the first 50 saved games.
                if (preferences.getTotalSavedGames() < 50)
                    Tracker.getInstance().track("Level", "Complete", "" + preferences.getTotalSavedGames(), 1L);
            }
        } else {
            if (sharedLevel) Tracker.getInstance().track("LevelShared", "Failed", sharedCode, 1L);
            else if (preferences.getTotalSavedGames() < 50)
                Tracker.getInstance().track("Level", "Failed", "" + preferences.getTotalSavedGames(), 1L);
            SoundEffects.getInstance().playSound(4);
        }

        // A successful bonus level ends with the rating prompt and clears the pending level.
        if (success && bonusPending) {
            showRatingPrompt(level.getPieces().size());
            bonusPending = false;
            pendingLevel = null;
        }

        String message = "\n" + String.format(getResources().getString(R.string.level_done),
                sharedLevel ? "#" + sharedCode : level.getLevelId(),
                levelSolvedText);

        // Only levels that are not shared count toward the saved-games total.
        if (success && !sharedLevel) {
            preferences.setTotalSavedGames(preferences.getTotalSavedGames() + 1);
        }

        // The same delay is passed to the popup and used for LevelLoadRunnable: 2620 ms after a
        // success and 1500 ms after a failure.
        int popupDelay = 2620;
        if (!success) {
            message = "\n" + getResources().getString(R.string.level_failure) + "\n";
            popupDelay = 1500;
        }

        PopupHelper.showPopup(this,
                findViewById(R.id.main), message, -1, 18, popupDelay, boldTypeface, 0);

        handler.postDelayed(new LevelLoadRunnable(this, success, completed), popupDelay);
    }

    private int cellWidthFor(int viewWidth, int cellCount) {
        double width = viewWidth;
        double cells = cellCount;
        // Divides by 1.5 × cellCount, e.g. a 270 px view and 5 cells give 270 / 7.5 = 36.
        return (int) (width / (cells + Math.sin(degreesToRadians(30)) * cells));
    }

    private int cellHeightFor(int viewWidth, int cellCount) {
        double minDim = cellWidthFor(viewWidth, cellCount);
        double cos = Math.cos(degreesToRadians(30));
        // Example: 36 × cos 30° gives a strip cell height of 31.
        return (int) (minDim * cos);
    }

    /**
     * Opens a shared level from an app link whose address contains "hexabox/".
     */
    protected boolean handleDeepLink(Intent intent, boolean loadNext) {
        Uri appData = intent.getData();
        if (appData != null) {
            // The code is the text after the last "hexabox/", whose length is 8, e.g.
            // ".../hexabox/ABC" gives "ABC"; the fetched level goes to LevelLinkLoadListener.
            if (!(appData.toString().lastIndexOf("hexabox/") > -1)) return false;
            String code = appData.toString().substring(appData.toString().lastIndexOf("hexabox/") + 8);
            LevelShare levelShare = new LevelShare(new LevelLinkLoadListener(this, loadNext), preferences, "hexabox", null);
            levelShare.fetchLevel(this, code);
            return true;
        }
        return false;
    }

    /**
     * Formats the points text for the given number of points.
     */
    public String formatPoints(int points) {
        // A separate string resource covers 1 point, 2 to 4 points, and 5 or more, while 0 gives
        // an empty text.
        if (points == 0) return "";
        else if (points == 1)
            return String.format(getResources().getString(R.string.point), points);
        else if ((points == 2 || points == 3) || points == 4)
            return String.format(getResources().getString(R.string.points1), points);
        return String.format(getResources().getString(R.string.points2), points);
    }

    /**
     * This method is used to set up app contents and the way it is displayed by building up the board and other elements.
     */
    private void buildBoard(Level level) {
        // The top bar is built and added before measureBoard, so its measured height counts
        // against the board.
        mainLayout.removeAllViews();
        boardContainer = new LinearLayout(this);
        boardContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_back));
        boardContainer.setHorizontalGravity(Gravity.CENTER);
        boardContainer.setPadding(2, 2, 2, 2);
        buildTopBar();
        updateHintCount();
        mainLayout.addView(boardContainer);

        boardView = new TouchLayer(this, this);
        offsetX = offsetY = 0;

        // The board passed here was created by startLevel with the level's height and width.
        measureBoard(boardView, boardContainer, level.getPieces().size(), board, -1);

        int wWidth = displayMetrics.widthPixels;
        int minCols = 7;
        int cols = 7;
        // cols becomes the smallest of 7 to 11 that is at least both level dimensions, capped at
        // 11, e.g. a 9 by 6 level gives 9.
        if ((level.getWidth() > 7) || (level.getHeight() > 7)) cols = 8;
        if ((level.getWidth() > cols) || (level.getHeight() > cols)) cols = 9;
        if ((level.getWidth() > cols) || (level.getHeight() > cols)) cols = 10;
        if ((level.getWidth() > cols) || (level.getHeight() > cols)) cols = 11;
        // bh is the height minus one for taller levels and the width otherwise.
        int bh = level.getHeight() > level.getWidth() ? level.getHeight() - 1 : level.getWidth();

        if (bh < cols) { // case the level has less squares than available
            // Example: a 1080 px screen with no spacing and a 6 by 6 level gives cols 7, bh 6 and
            // dil = 1 × 1080 / 7 = 154, added to both spacings.
            int dil = (cols - bh) * (wWidth - leftSpacing) / cols;
            leftSpacing += dil;
            topSpacing += dil;
        }

        ScreenLayout.getInstance().getLeftOffset(boardHeight);
        // Half of each spacing pads each side, and only a quarter of the top spacing pads the
        // bottom.
        boardView.setPadding(leftSpacing / 2 + offsetX, topSpacing / 2 + offsetY, leftSpacing / 2 + offsetX, (topSpacing / 4) + offsetY);
        LevelRenderer.render(this, touchController, board, level);
        // Both caches are recomputed with the new spacing before positionCell runs, so sizes from
        // the previous level are not reused.
        cellWidthCached(true);
        cellHeightCached(true);

        for (int i = 0; i < board.getRows(); i++) {
            for (int j = 0; j < board.getColumns(); j++) positionCell(board.getCell(i, j));
        }

        mainLayout.addView(boardView);
        LinearLayout figuresLayout = new LinearLayout(this);
        figuresLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_back));
        figuresLayout.setGravity(Gravity.CENTER);
        int originalWidth = displayMetrics.widthPixels;
        figureViews = new ArrayList<FigureView>();
        handFigures = new ArrayList<Figure>();
        figureSlots = new ArrayList<Figure>();
        // Fewer than 7 figures are shown at one sixth of the screen width each; otherwise one
        // seventh.
        if (LevelRenderer.getFigures().size() < 7) minCols = 6;

        for (Figure figure : LevelRenderer.getFigures()) {
            FigureView figureView = new FigureView(this, displayMetrics.widthPixels / minCols);
            figureView.setGravity(Gravity.CENTER);
            figureViews.add(figureView);
            // The same figure objects enter handFigures and figureSlots; placing shrinks only the
            // hand, so figureSlots stays aligned with figureViews.
            handFigures.add(figure);
            figureSlots.add(figure);
            drawFigure(figureView, figure);
            figuresLayout.addView(figureView, displayMetrics.widthPixels / minCols, displayMetrics.widthPixels / minCols);
            figureView.setOnTouchListener(new DragTouchListener(this, figure, figureView, originalWidth));
        }
        // The id lets useHint find the strip that its hint animation starts from.
        figuresLayout.setId(R.id.figuresLayout);
        mainLayout.addView(figuresLayout, displayMetrics.widthPixels, displayMetrics.widthPixels / minCols);
        mainLayout.invalidate();
        touchController.setBusy(false);
    }

    public void startLevel(Level levelData) {
        startLevel(levelData, false);
    }

    public void startSharedLevel(Level levelData, String sharedCode) {
        this.sharedCode = sharedCode;
        startLevel(levelData, true);
    }


    public void startLevel(Level levelData, boolean shared) {
        this.sharedLevel = shared;
        levelCode = null;
        // Levels that are not shared are saved so that LevelFactory.loadLevel can bring them back;
        // levelCode is cleared first for every level.
        if (!sharedLevel) try {
            LevelFactory.saveLevel(preferences, levelData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing is built once the activity is finishing.
        if (isFinishing()) return;

        preferences.incrementGamesNum();
        mainLayout = (LinearLayout) findViewById(R.id.main);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.FILL_VERTICAL);
        View globalContainer = findViewById(R.id.global);
        // The background is decoded at half the screen size.
        globalContainer.setBackgroundDrawable(loadScaledDrawable(R.drawable.back, displayMetrics.widthPixels / 2,
                displayMetrics.heightPixels / 2));
        this.level = levelData;
        levelFinished = false;

        // The new controller exists before LevelRenderer renders, since the rendered tiles are
        // built with it.
        touchController = new GameBoard(this, 0.0);
        placedCells = new Vector<Vector<Pair>>();
        placedFigures = new Vector<Figure>();
        placedViews = new Vector<FigureView>();
        failCount = 0;
        selectedCells.removeAllElements();
        // Clears the renderer's figure list so buildBoard reads only this level's figures.
        LevelRenderer.reset();
        lastFigure = null;

        board = new Board(level.getHeight(), level.getWidth());
        touchController.attachBoard(board);
        buildBoard(level);
        // Called again after buildBoard has replaced the figure lists, so the hint state matches
        // the new level.
        updateHintCount();
        MusicPlayer.getInstance().setTrack(R.raw.music);

        // Ads show on levels that are not shared when the number is even and above 4, or above 40,
        // e.g. level 6 or 41 but not 7. Otherwise the share info shows once, from 55 levels, on a
        // number where (n − 1) % 10 is not 0, so level 11 skips it.
        if (!sharedLevel && ((Level.currentLevelNumber() > 4 && Level.currentLevelNumber() % 2 == 0) || Level.currentLevelNumber() > 40)) {
            maybeShowAd();
            adController.showInterstitial();
        } else if ((Level.currentLevelNumber() - 1) % 10 != 0 && GameDataProvider.getInstance().getLevelCount() >= 55 && !preferences.isShareInfoShown()) {
            preferences.setShareInfoShown(true);
            showShareInfo();
        }
        if (!bonusPending) checkRemoteLevels();
    }

    /**
     * Shows the like and dislike buttons for rating the finished level.
     */
    private void showRatingPrompt(int totalCellsInLevel) {
        // The local level is the serialized form of the current level, handed to both rating
        // listeners; it hides the field of the same name.
        final String level = LevelFactory.serializeLevel(this.level);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.global);
        bonusPending = false;

        // The rating views are created once and reused afterwards by making them visible again.
        if (likeButton == null) {
            RelativeLayout.LayoutParams likeParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels / 6, displayMetrics.widthPixels / 6);
            likeParams.leftMargin = (int) (displayMetrics.widthPixels * 4.3 / 6.0);
            likeParams.topMargin = (displayMetrics.heightPixels * 4) / 6;
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels / 3, displayMetrics.widthPixels / 6);
            textParams.leftMargin = (displayMetrics.widthPixels * 2) / 6;
            textParams.topMargin = (int) (displayMetrics.heightPixels * 4.2 / 6.0);
            RelativeLayout.LayoutParams dislikeParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels / 6, displayMetrics.widthPixels / 6);
            dislikeParams.leftMargin = (int) (displayMetrics.widthPixels * .7 / 6.0);
            dislikeParams.topMargin = (int) (displayMetrics.heightPixels * 4.2 / 6.0);
            likeButton = new ImageView(this);
            dislikeButton = new ImageView(this);
            likeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_rate));
            // The dislike button is the rate icon turned 180°.
            dislikeButton.setBackgroundDrawable(rotateDrawable(getResources().getDrawable(R.drawable.menu_rate), 180));
            likeText = new AutoResizeTextViewNew(this);
            likeText.setTextSize(200);
            likeText.setTextColor(Color.WHITE);
            likeText.setText(getResources().getString(R.string.do_you_like));
            relativeLayout.addView(likeButton, likeParams);
            relativeLayout.addView(dislikeButton, dislikeParams);
            relativeLayout.addView(likeText, textParams);
        } else {
            likeText.setText(getResources().getString(R.string.do_you_like));
            likeButton.setVisibility(View.VISIBLE);
            dislikeButton.setVisibility(View.VISIBLE);
            likeText.setVisibility(View.VISIBLE);
        }
        likeButton.setOnClickListener(new LikeLevelClickListener(this, level));
        dislikeButton.setOnClickListener(new DisLikeLevelClickListener(this, level));
        new Handler().postDelayed(new HideLikeTextRunnable(this), ratingDelayMillis);
    }

    /**
     * Measures the header and computes the spacing around the board.
     */
    protected void measureBoard(View targetView, LinearLayout view, int figureCount, Board cellBoard, int height) {
        this.boardHeight = height;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST);
        // A height of -1 means the header is measured at full width and at most screen height.
        if (height == -1) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
            this.boardHeight = view.getMeasuredHeight();
        }
        // maxSize is the height left for the board after the banner, the header and one sixth of
        // the screen width.
        int maxSize = displayMetrics.heightPixels - getBannerHeight() - boardHeight - displayMetrics.widthPixels / 6;
        int boardW = displayMetrics.widthPixels / cellWidthCached(false);
        int w = displayMetrics.widthPixels;
        leftSpacing = topSpacing = 0;
        // c is the row pitch, twice the cell height, measured with spacing reset to 0.
        int c = cellHeightCached(true) * 2;

        // hexa grid, so converting area to squares, we have vertical height
        int newListHeight = (int) (c * (cellBoard.getRows() + 0.5));

        if (newListHeight > maxSize) {
            // If 1260 px must fit into 1000, hdiff is 1.26 and leftSpacing = 1080 − 1080 / 1.26 =
            // 223, which narrows the board and shrinks the cells; otherwise the leftover height
            // becomes topSpacing.
            float hdiff = (float) newListHeight / maxSize;
            leftSpacing = (int) (w - (w / hdiff));
            cellWidthCached(true);
            topSpacing = 0;
        } else topSpacing = maxSize - newListHeight;
    }

    private void positionCell(Cell cell) {
        boardView.removeView(cell);
        RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(cellWidthCached(false), cellWidthCached(false));
        // Columns overlap by a quarter cell, e.g. a 196 px cell in column 3 gives 588 − 147 = 441.
        lLayoutParams.leftMargin = cell.getCol() * cellWidthCached(false) - cell.getCol() * cellWidthCached(false) / 4;

        // Odd columns drop by one cell height, e.g. row 2, column 1, height 84 gives 2 × 84 × 2 +
        // 84 = 420.
        if ((cell.getCol() + 1) % 2 == 0)
            lLayoutParams.topMargin = cell.getRow() * cellHeightCached(false) * 2 + cellHeightCached(false);
        else lLayoutParams.topMargin = cell.getRow() * cellHeightCached(false) * 2;
        boardView.addView(cell, lLayoutParams);
    }

    private int computeCellWidthFromHeight(int viewWidth, int cellCount) {
        double mx = 2.0 * Math.sin(degreesToRadians(30)) + 1.0;
        double minDim = cellWidthFor(viewWidth, cellCount);
        return (int) (mx * minDim);
    }

    /**
     * Maps a touch position to the hex cell under it, or null when it is outside the board.
     */
    protected Pair findCellAt(float x, float y, Board board) {
        // Half of each spacing is subtracted, matching the padding that buildBoard gives the
        // board.
        int cd1 = (int) (y - (topSpacing > 0 ? topSpacing / 2 : 0));
        if (cd1 < 0) return null;
        if (x > displayMetrics.widthPixels - (leftSpacing / 2)) return null;

        int cd0 = (int) (x - (leftSpacing > 0 ? leftSpacing / 2 : 0));
        // c is half the radius, so c1 = 3c is the column pitch (three quarters of a cell) and h1
        // is the row pitch; catethus and opposite are the offsets inside one column strip and row
        // band.
        int c = computeCellRadius(displayMetrics.widthPixels - leftSpacing, board.getColumns(), false) / 2; // base on display width
        int h = cellHeightCached(false);
        int c1 = c * 3, h1 = h * 2;
        int catethus = cd0 % c1;
        int opposite = cd1 % h1;
        int msbX = cd0 / c1;
        int msbY = cd1 / h1;
        boolean even = (msbX & 1) == 0;

        // Only the left third of a column strip holds the slanted hex edges; there the angle
        // against 30° or 60° decides whether the point lies in the neighbouring hex to the left,
        // and the parity handles the half-cell shift. The 0.001 keeps the divisors from being 0.
        if (catethus <= c) {
            if (even) {
                if (opposite < h) {// look for left top
                    int alpha = (int) Math.toDegrees(Math.atan((double) opposite / (c - catethus + 0.001)));
                    if (alpha < 60) {
                        msbX--;
                        msbY--;
                    }
                } else {
                    int alpha = (int) Math.toDegrees(Math.atan((double) catethus / (opposite - h + 0.001)));
                    if (alpha < 30) msbX--;// left bottom
                }
            } else {
                if (opposite < h) {// left bottom
                    int alpha = (int) Math.toDegrees(Math.atan((double) catethus / (opposite + 0.001)));
                    if (alpha >= 30) msbY--;
                    else msbX--;
                } else {// look for left top
                    int alpha = (int) Math.toDegrees(Math.atan((double) (opposite - h) / (c - catethus + 0.001)));
                    if (alpha < 60) msbX--;
                }
            }
        } else if (!even && opposite <= h) msbY--;

        // Example with radius 98 and height 84 at (300, 200): catethus 6, opposite 32, msbX 2,
        // msbY 1, even; the angle is 36, below 60, so the result is (0, 1).
        if (msbY >= 0 && msbX >= 0) return new Pair(msbY, msbX);
        return null;
    }

    private int computeCellRadius(int viewWidth, int cellCount, boolean clear) {
        if (cellRadius > 0 && !clear) return cellRadius;
        double width = viewWidth;
        double cells = cellCount;
        double others = cellCount + 1;
        // Example: 1080 px and 7 cells give 1080 / (7 + 8 × 0.5) = 98; both cached getters read
        // this value.
        cellRadius = (int) (width / (cells + others * Math.sin(degreesToRadians(30))));
        return cellRadius;
    }

    void showDragFigure(Figure figure) {
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.global);
        dragView = new FigureView(HexaBox.this, (int) (displayMetrics.widthPixels / 2.5));
        if (figure != null) try {
            drawFigureCells(dragView, figure, true);
            // The copy stays invisible until moveDragView sees that it has been laid out with a
            // height.
            dragView.setVisibility(View.INVISIBLE);
            relativeLayout.addView(dragView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void moveDragView(FigureView figureView, Figure figure, float x, float y, int orgWidth, float gOffset) {
        figureView.setVisibility(View.INVISIBLE);
        draggedView = figureView;
        if (dragView.getHeight() != 0) dragView.setVisibility(View.VISIBLE);
        board.getCell(0, 0).invalidate();
        // The strip lies below both the header and the board, so their heights are added to reach
        // global coordinates.
        x = x + gOffset;
        y = y + boardHeight + boardView.getHeight();
        clearSelectionHighlight();
        selectedCells.clear();

        int _oX = leftSpacing / 2 + offsetX;
        int _oY = topSpacing / 2 + offsetY + boardHeight;
        int _oh = cellHeightCached(false);
        // _cw is the column pitch, three quarters of a cell, and the target point lies three
        // quarters of the drag view above the finger.
        int _cw = cellWidth * 3 / 4;
        int ttpX = (int) (x - _oX);
        int ttpY = (int) (y - _oY - dragView.getHeight() * 3 / 4);
        // Example: _cw 147 and ttpX 400 give (400 + 73) / 147 = 3.
        int column = (int) Math.floor(((ttpX + _cw / 2) / _cw));
        // Odd columns subtract one cell height, and adding _oh rounds to the nearest row, e.g.
        // column 3, ttpY 500, _oh 84 gives (500 − 84 + 84) / 168 = 2.
        int row = (int) Math.floor(((ttpY - ((column + 2) % 2 == 0 ? 0 : _oh) + _oh) / (_oh * 2)));
        // Unmirrored figures are anchored one row up, unless a point sits in row 0 at an even
        // column.
        int rowShift = figure.isMirrored() ? 0 : -1;
        for (Pair p : figure.getPoints()) {
            if (p.getSecond() % 2 == 0 && p.getFirst() == 0) {
                rowShift = 0;
            }
        }

        Pair anchor = new Pair(row + rowShift, column);
        // Row -1 is accepted, matching the base row in canFitAt, so figures can reach the top row.
        if (anchor.getSecond() < level.getWidth() && anchor.getSecond() >= 0 && anchor.getFirst() < level.getHeight() && anchor.getFirst() >= -1) {
            runOnUiThread(new CellMoveTask(this, figure, anchor));
        } else {
            clearSelectionHighlight();
            selectedCells.clear();
            refreshBoard();
        }
        // Traced case by case, the net offset is 0 only for an unmirrored figure with a point in
        // row 0 at an even column, and minus one cell height otherwise.
        int topMargin = -1 * cellHeightCached(false);
        boolean even = false;
        Iterator<Pair> pairIterator = figure.getPoints().iterator();
        while (pairIterator.hasNext()) {
            Pair pair = pairIterator.next();
            if (pair.getSecond() % 2 == 0 && pair.getFirst() == 0) {
                topMargin = 0;
                even = true;
                break;
            }
        }
        if (topMargin == 0 && figure.isMirrored()) {
            topMargin = -1 * cellHeightCached(false);
            pairIterator = figure.getPoints().iterator();
            while (pairIterator.hasNext()) {
                Pair pair = pairIterator.next();
                if ((pair.getSecond() + 1) % 2 == 0 && pair.getFirst() == 0 && !even) {
                    topMargin = topMargin + -1 * cellHeightCached(false);
                    break;
                }
            }
        }
        y = y + topMargin;
        RelativeLayout.LayoutParams l1LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The drag view is clamped inside the screen, both horizontally and vertically.
        if (x <= 0) x = 0;

        l1LayoutParams.leftMargin = (int) (x + dragView.getWidth() > displayMetrics.widthPixels ? displayMetrics.widthPixels - dragView.getWidth() : x);
        if (y - (dragView.getHeight() * 3 / 4) < 0) y = dragView.getHeight() * 3 / 4;
        l1LayoutParams.topMargin = (int) (y - dragView.getHeight() * 3 / 4 + dragView.getHeight() > displayMetrics.heightPixels
                ? displayMetrics.heightPixels - dragView.getHeight() + dragView.getHeight() * 3 / 4 : y) - (dragView.getHeight() * 3 / 4);
        dragView.setLayoutParams(l1LayoutParams);

    }

    void placeFigure(FigureView figureView, Figure figure, boolean calculateCells, float x, float y) {
        // markCells fills selectedCells only when all cells under the figure are free, so a
        // matching size means the drop is valid.
        if (selectedCells.size() == figure.getSize()) {
            figureView.setVisibility(View.INVISIBLE);
            handFigures.remove(figure);
            touchController.setBusy(true);
            Vector<Pair> elements = new Vector<Pair>();
            // A copy is stored because placeFigureCells clears selectedCells.
            elements.addAll(selectedCells);

            placedCells.add(elements);
            placedFigures.add(figure);
            placedViews.add(figureView);

            // placeFigureCells ends with checkGameOver, so the three stacks must already hold this
            // placement.
            placeFigureCells(selectedCells, figure, 1);
        } else figureView.setVisibility(View.VISIBLE);

        updateHintCount();
        draggedView = null;
        clearSelectionHighlight();
        selectedCells.clear();
        refreshBoard();

        RelativeLayout relativeLayout2 = (RelativeLayout) this.findViewById(R.id.global);
        relativeLayout2.removeView(dragView);
        dragView = null;
    }

    void markCells(Figure figure, Pair pair) {
        // check if all the cells under the figure are free
        int cellsFree = 0;
        // The row-shifted points are used on odd columns for unmirrored figures and on even
        // columns for mirrored ones, as in hasPlayableFigure.
        Vector<Pair> points = (pair.getSecond() + 1) % 2 == 0 && !figure.isMirrored() || (pair.getSecond() + 0) % 2 == 0 && figure.isMirrored() ? figure.shiftAlternateRows()
                : figure.getPoints();
        Pair dev = new Pair(0, 0);
        int first = 0;
        int second = 0;
        Iterator<Pair> pointIterator = points.iterator();
        while (pointIterator.hasNext()) {
            Pair point = pointIterator.next();
            first = pair.getFirst() + point.getFirst() - dev.getFirst();
            second = pair.getSecond() + point.getSecond() - dev.getSecond();
            // Only cells on the board that are ElementTile instances count as free.
            if (first >= 0 && second >= 0 && first < board.getRows() && second < board.getColumns())
                if (board.getCell(first, second) instanceof ElementTile) cellsFree++;
        }

        if (cellsFree <= 0) {
            dev = null;
        }
        // Cells are highlighted only when every point is free: each shows the figure's ball at
        // alpha 150, after the callback of the old image is detached.
        if (cellsFree == figure.getSize()) {
            pointIterator = points.iterator();
            while (pointIterator.hasNext()) {
                Pair point = pointIterator.next();
                first = pair.getFirst() + point.getFirst() - dev.getFirst();
                second = pair.getSecond() + point.getSecond() - dev.getSecond();

                if (board.getCell(first, second) instanceof ElementTile) {
                    if (board.getCell(first, second).getImage() != null) board.getCell(first, second).getImage().setCallback(null);
                    board.getCell(first, second).setBackgroundDrawable(getResources().getDrawable(R.drawable.level1));
                    board.getCell(first, second).setImage(drawables.getDrawable(figure.getBall()));
                    ((ElementTile) board.getCell(first, second)).setCustomAlpha(150);
                    selectedCells.add(new Pair(first, second));
                }
            }
        }
        boardView.invalidate();
    }

    @Override
    public void onScoreSubmitted(String rank, boolean newHighscore, boolean won) {
        preferences.setScoreTab("total");
        ScoreDialogs.showScores(won);
    }

    public void setVideoButton(VideoButton videoButton) {
        this.videoButton = videoButton;
    }

    private LinearLayout createShopItem(int hints, int price, String tag) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        AutoResizeTextViewNew priceView = new AutoResizeTextViewNew(this);

        // Only the price2_99 item gets the noAds label; the other items keep an empty view of the
        // same size, so all items line up.
        if (price == R.string.price2_99) {
            priceView.setText(R.string.noAds);
            priceView.setTypeface(getTypeface());
            priceView.setShadowLayer(0, 0, 0, 0);
            priceView.setTextColor(Color.parseColor("#2e6fba"));
            priceView.setTextSize((float) (displayMetrics.widthPixels / 24 * 1.2));
            priceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        layout.addView(priceView, new LinearLayout.LayoutParams(((int) (displayMetrics.widthPixels / 6.02 * 1.2)), (int) ((displayMetrics.widthPixels / 24) * 1.2)));

        LinearLayout hintLayout = new LinearLayout(this);

        ImageView imageView = new ImageView(this);

        AutoResizeTextViewNew priceText = new AutoResizeTextViewNew(this, false);
        priceText.setLayoutParams(new LinearLayout.LayoutParams(((int) (displayMetrics.widthPixels / 9.6 * 1.2)), (int) (displayMetrics.widthPixels / 13.09 * 1.2)));
        priceText.setTextSize((float) (displayMetrics.widthPixels / 21.18 * 1.2));
        priceText.setGravity(Gravity.CENTER);
        priceText.setShadowLayer(0, 0, 0, 0);
        imageView.setBackgroundResource(R.drawable.hint_on);
        // hints is a string resource id such as x10.
        priceText.setText(hints);
        priceText.setTypeface(getTypeface());

        priceText.setTextColor(Color.parseColor("#2e6fba"));

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels / 16.36 * 1.2), (int) (displayMetrics.widthPixels / 13.09 * 1.2 / 1.2));
        imageParams.gravity = Gravity.CENTER;

        hintLayout.addView(imageView, imageParams);
        hintLayout.addView(priceText);
        layout.addView(hintLayout, new LinearLayout.LayoutParams(((int) (displayMetrics.widthPixels / 6.02 * 1.2)), (int) (displayMetrics.widthPixels / 13.09 * 1.2)));

        // Store items get a tagged button; the video item gets a VideoButton that is registered
        // through setVideoButton, so refreshVideoButton can update it.
        if (price != R.string.showvideo) {
            Button button = new Button(this);
            button.setLayoutParams(new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));

            button.setBackgroundResource(R.drawable.b_menu_fill2);
            button.setGravity(Gravity.CENTER_VERTICAL);
            animateButton(button);
            button.setText(price);
            button.setTag(tag);

            button.setTypeface(getTypeface());
            button.setOnClickListener(shopClickListener);
            button.setTextColor(Color.WHITE);
            button.setShadowLayer(3, -1, 2, Color.BLACK);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 0, 0, 0);

            layout.addView(button, new LinearLayout.LayoutParams(((int) (displayMetrics.widthPixels / 5.97 * 1.2)), (int) ((displayMetrics.widthPixels / 10.43) * 1.2)));
            button.setTextSize(fitTextSize(button));
        } else { // video button
            VideoButton btn = new VideoButton(this);
            btn.setTag("VIDEO");
            setVideoButton(btn);
            btn.setRefreshListener(new VideoButtonCallback(this, btn));
            btn.addPlayButton(displayMetrics.widthPixels / 8, displayMetrics.widthPixels / 12, displayMetrics.widthPixels / 24);
            btn.setOnClickListener(shopClickListener);
            animateButton(btn);
            layout.addView(btn, new LinearLayout.LayoutParams(((int) (displayMetrics.widthPixels / 5.97 * 1.2)), (int) ((displayMetrics.widthPixels / 10.43) * 1.2)));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(displayMetrics.widthPixels / 43, 0, displayMetrics.widthPixels / 43, 0);
        layout.setLayoutParams(params);
        return layout;
    }

    private void drawFigure(FigureView figureView, Figure figure) {
        drawFigureCells(figureView, figure, false);
    }

    private void drawFigureCells(FigureView figureView, Figure figure, boolean isInBoard) {
        int maxW = 0;
        int maxH = 0;
        for (Pair pair : figure.visiblePoints()) {
            if (pair.getSecond() + 1 > maxW) maxW = pair.getSecond() + 1;
            if (pair.getFirst() + 1 > maxH) maxH = pair.getFirst() + 1;
        }
        // Strip cells are sized from the view width and the figure size plus one, e.g. 270 px and
        // size 4 give 72 px.
        int cellWidth = computeCellWidthFromHeight(figureView.getFigureWidth(), figure.getSize() + 1);

        int heightSize = cellWidth * 3 * maxW / 4;
        int displacement = cellWidth / 4;
        int cellHeight = cellHeightFor(figureView.getFigureWidth(), figure.getSize() + 1);
        int topMargin = -1 * cellHeightCached(false);
        boolean even = false;
        Iterator<Pair> pairIterator = figure.getPoints().iterator();
        while (pairIterator.hasNext()) {
            Pair pair = pairIterator.next();
            if (pair.getSecond() % 2 == 0 && pair.getFirst() == 0) {
                topMargin = 0;
                even = true;
                break;
            }
        }
        if (topMargin == 0 && figure.isMirrored()) {
            topMargin = -1 * cellHeightCached(false);
            pairIterator = figure.getPoints().iterator();
            while (pairIterator.hasNext()) {
                Pair pair = pairIterator.next();
                if ((pair.getSecond() + 1) % 2 == 0 && pair.getFirst() == 0 && !even) {
                    topMargin = topMargin + -1 * cellHeightCached(false);
                    break;
                }
            }
        }

        Iterator<Pair> pairIterator2 = figure.visiblePoints().iterator();
        while (pairIterator2.hasNext()) {
            Pair pair = pairIterator2.next();
            // The strip copy uses the compact sizes; the board copy uses the board cell sizes plus
            // the same top offset as moveDragView, so it lines up with the highlighted cells.
            if (!isInBoard) {
                Cell cell = new ElementTile(this, touchController, 0, 0, figure.getBall());
                RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
                lLayoutParams.leftMargin = pair.getSecond() * cellWidth - pair.getSecond() * cellWidth / 4;
                if ((pair.getSecond() + 1) % 2 == 0)
                    lLayoutParams.topMargin = pair.getFirst() * cellHeight * 2 + cellHeight;
                else lLayoutParams.topMargin = pair.getFirst() * cellHeight * 2;
                figureView.addView(cell, lLayoutParams);
            } else {
                Cell cell = new ElementTile(this, touchController, pair.getFirst(), pair.getSecond(), figure.getBall());
                RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(cellWidthCached(false), cellWidthCached(false));
                lLayoutParams.leftMargin = cell.getCol() * cellWidthCached(false) - cell.getCol() * cellWidthCached(false) / 4;

                if ((cell.getCol() + 1) % 2 == 0)
                    lLayoutParams.topMargin = cell.getRow() * cellHeightCached(false) * 2 + cellHeightCached(false);
                else lLayoutParams.topMargin = cell.getRow() * cellHeightCached(false) * 2;
                lLayoutParams.topMargin = lLayoutParams.topMargin + topMargin;
                figureView.addView(cell, lLayoutParams);
            }
        }
    }

    @Override
    public Drawable getTileDrawable(TileType type) {
        // drawables is created on demand if it does not exist yet.
        if (drawables == null) drawables = new TileDrawables(this);
        return drawables.getDrawable(type);
    }

    @Override
    public boolean checkGameOver(boolean fail) {
        refreshBoard();

        // An empty hand also fails this test, so the level ends both when every figure is placed
        // and when figures remain but none fits.
        if (hasPlayableFigure()) {
            touchController.setBusy(false);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) this.findViewById(R.id.global);
            if (relativeLayout2 != null && dragView != null) {
                relativeLayout2.removeView(dragView);
                dragView = null;
            }
            VibrationManager.getInstance().vibrateBriefly();
            boolean cleared = true;

            MusicPlayer.getInstance().release();

            for (int i = 0; i < board.getRows(); i++) {
                for (int j = 0; j < board.getColumns(); j++) {
                    // The level counts as cleared only when no ElementTile is left on the board.
                    if (board.getCell(i, j) instanceof ElementTile) cleared = false;
                }
            }

            if (cleared) {
                PieceCountPicker.storeCount(failCount);
                int count = placedCells.size();
                // Every placement is popped from the last one and animated off the board.
                while (--count >= 0) {
                    selectedCells = placedCells.remove(count);
                    animateOrResetCells(true);
                    selectedCells.clear();
                    touchController.setBusy(false);
                    refreshBoard();
                }
            } else failCount = failCount + 2;

            showLevelResult(cleared);
        }
        // The result is always false.
        return false;
    }

    /**
     * This returns true if some anchor in every second column from firstColumn puts every point on
     * a free cell. Anchors start at row -1 so
     * figures can reach the top row. Points off the board are skipped rather than counted, so they
     * make that anchor fail.
     */
    private boolean canFitAt(Vector<Pair> points, int size, int firstColumn) {
        int cellsFree = 0;
        int baseRow = -1;

        for (int y = baseRow; y < board.getRows(); y++) {
            // Example: on a 7 by 7 board with firstColumn 1, the anchors cover rows -1 to 6 and
            // columns 1, 3 and 5.
            for (int x = firstColumn; x < board.getColumns(); x += 2) {
                Iterator<Pair> pointIterator = points.iterator();
                // The free count restarts for each anchor.
                cellsFree = 0;

                while (pointIterator.hasNext()) {
                    Pair point2 = pointIterator.next();

                    if (point2.getFirst() + y < 0) continue;
                    if (point2.getFirst() + y >= board.getRows()) continue;
                    if (point2.getSecond() + x >= board.getColumns()) continue;
                    if (board.isFree(point2.getFirst() + y, point2.getSecond() + x)) cellsFree++;
                }

                if (size == cellsFree) return true;
            }
        }
        return false;
    }

    @Override
    public int getSoundResId(SoundId sound) {
        if (drawables == null) drawables = new TileDrawables(this);
        return drawables.getSoundResId(sound);
    }

    public boolean placeFigureCells(Vector<Pair> selectedCells, Figure figure, int sound) {
        SoundEffects.getInstance().playSound(sound);
        VibrationManager.getInstance().vibrateBriefly();

        for (int i = 0; i < selectedCells.size(); i++) {
            boardView.removeView(board.getCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()));
            // Each cell becomes a PlacedElementTile showing the figure's ball as its background
            // and element type, and is positioned again.
            board.setCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond(), new PlacedElementTile(this,
                    touchController, selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()));
            board.getCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()).setImage(null);
            board.getCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()).setBGImage(drawables.getDrawable(figure.getBall()));
            board.getCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()).setPadding(0.0);
            board.getCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()).setElementType(figure.getBall());
            positionCell(board.getCell(selectedCells.get(i).getFirst(), selectedCells.get(i).getSecond()));
        }
        refreshBoard();
        // The field is cleared even when it is the same list that was passed in.
        this.selectedCells.clear();
        // After every placement the level is checked for its end.
        checkGameOver(true);
        return true;
    }

    private Drawable rotateDrawable(Drawable d, float angle) {
        Drawable[] layers = new Drawable[1];
        layers[0] = d;
        return new RotatingLayerDrawable(this, layers, angle, d);
    }

    @Override
    protected int getMusicResId() {
        return R.raw.music;
    }

    @Override
    protected int getOverlayResId() {
        return 0;
    }

    @Override
    public boolean canSelect(Cell cell) {
        return true;
    }

    @Override
    public boolean canSwap(Cell cell0, Cell cell1) {
        return false;
    }

    @Override
    public void onScoreChanged(int score) {
    }

    @Override
    public void onLevelChanged(int level) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseCounter getCounter() {
        return null;
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public boolean hasCounter() {
        return false;
    }

    @Override
    public String getLeaderboardId() {
        return null;
    }

    @Override
    public String getAchievementsId() {
        return null;
    }

    @Override
    public String getShareText() {
        return null;
    }

    @Override
    public String getShareKey() {
        return "YOUR_SECRET_KEY";
    }

    @Override
    public boolean isTimeMode() {
        return false;
    }

    /**
     * Shows how hints work; LevelLoadRunnable shows it every tenth level.
     */
    final HintHelper hintHelper = new HintHelper();

    /**
     * Stores how many figures are on the board; showLevelResult stores -1 once the level is done.
     */
    void updateProgress() {
        preferences.setProgress(placedFigures.size());
    }

    /**
     * Shows the stored score in the top bar, once the bar exists.
     */
    void refreshStats() {
        if (scoreText != null) scoreText.setText("" + preferences.getTotalSavedScore());
    }

    void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * The rewarded video that rewardedVideoListener answers; the rewarded video in use is the ad
     * controller's (getAdObject), so this stays unset.
     */
    RewardedVideoAd rewardedVideoAd = null;

    /**
     * Each product id is passed to purchase, and onPurchased maps it back to a number of hints.
     */
    void useTenHints() {
        purchase("hexabox.hints10");
    }

    void useHintsPack20() {
        purchase("hexabox.hints20");
    }

    /**
     * Buys the third shop item as showShop shows it: 25 hints with the promo, else 20 hints and no
     * ads.
     */
    void useHintsPack20Fallback() {
        if (ObbevelCBAndTrackActivity.promoEnabled && preferences.isPromoAvailable()) purchase("hexabox.hints25");
        else purchase("hexabox.hints20noads");
    }

    /**
     * Grants a pack that the store confirmed paid. A hint pack is used up, so that it can be bought
     * again; the no-ads pack stays owned.
     */
    @Override
    protected boolean onPurchased(String productId) {
        switch (productId) {
            case "hexabox.hints10":
                buyHints(10);
                return true;
            case "hexabox.hints20":
                buyHints(20);
                return true;
            case "hexabox.hints25":
                buyHints(25);
                return true;
            // The no-ads pack adds 20 hints, removes ads and refreshes the ad controller, then
            // falls through to return false, which keeps the pack owned.
            case "hexabox.hints20noads":
                buyHints(20);
                preferences.setRemoveAd(true);
                adController.refresh();
        }
        return false;
    }

    private void buyHints(int hints) {
        // updateHintCount refreshes the count and re-evaluates the hint button.
        preferences.setHints(preferences.getHints() + hints);
        updateHintCount();
    }
}
