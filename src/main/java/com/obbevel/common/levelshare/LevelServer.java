package com.obbevel.common.levelshare;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;

import com.obbevel.common.util.ServerAddress;

/**
 * Client of the level server: every call is one GET to its address and returns the reply's body.
 * Network errors, an unknown code among them, are passed to the calling thread.
 */
public class LevelServer {
	static final String ADDRESS = "https://scores.example/wp-content/levels/index.php";

	/**
	 * Stores a serialized level and returns the code it is shared under.
	 */
	public static String shareLevel(String gameName, String userId, String level) throws Exception {
		return request("sharelevel=1&gamename=" + gameName + "&userid=" + userId
				+ "&level=" + Uri.encode(level));
	}

	/**
	 * Returns the serialized level shared under code.
	 */
	public static String fetchLevel(String gameName, String code) throws Exception {
		return request("getlevel=1&gamename=" + gameName + "&code=" + Uri.encode(code));
	}

	/**
	 * "0" when a bonus level waits, "1" when none does and the next level is to be voted on.
	 */
	public static String readLevel(String gameName, String userId) throws Exception {
		return request("readlevel=1&gamename=" + gameName + "&userid=" + userId);
	}

	/**
	 * Takes a bonus level of `pieces` pieces, the next after the level id `after`; the reply is
	 * "<levelData>#<levelId>", empty when there is none.
	 */
	public static String takeLevel(String gameName, String userId, int pieces, int after) throws Exception {
		return request("takelevel=1&gamename=" + gameName + "&userid=" + userId
				+ "&pieces=" + pieces + "&after=" + after);
	}

	/**
	 * Sends a vote (1 like, -1 dislike) on the serialized level of `pieces` pieces,
	 * known to the server as levelId (null for a level it does not hold yet). The
	 * reply is the level's like count.
	 */
	public static String voteLevel(String gameName, String userId, String level, int pieces,
			String levelId, int vote) throws Exception {
		return request("likelevel=1&gamename=" + gameName + "&userid=" + Uri.encode(userId)
				+ "&level=" + Uri.encode(level) + "&pieces=" + pieces
				+ (levelId != null ? "&levelid=" + Uri.encode(levelId) : "")
				+ "&vote=" + vote);
	}

	private static String request(String query) throws Exception {
		URL url = new URL(ServerAddress.of(ADDRESS + "?" + query));
		BufferedInputStream bis = new BufferedInputStream(url.openStream());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int length;
		try {
			while ((length = bis.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
		} finally {
			bis.close();
		}
		return body.toString("UTF-8");
	}
}
