/*
 * isBonus gives true only for BONUS_0 to BONUS_4; the _ALTER bonus variants and null give false.
 */
package com.obbevel.common.ui;

public class TileUtils {
  public static boolean isBonus(TileType tileType) {
    return tileType == TileType.BONUS_0
	|| tileType == TileType.BONUS_1
	|| tileType == TileType.BONUS_2
	|| tileType == TileType.BONUS_3
	|| tileType == TileType.BONUS_4;
  }
}
