/*
 * Talks to a score server over HTTP GET. It can look up the place a score would take, fetch a
 * user's records as an XML Document, or store a record. Each request builds a query URL from the
 * object's fields and passes it through ServerAddress.of before opening it. The three constructors
 * fill the fields each request reads: place, game name and type for fetchPlace; userId, game name
 * and type for fetchRecords; every field for storeRecord. fetchRecords and storeRecord read the
 * reply through parse, while fetchPlace reads it as raw text.
 */
package com.obbevel.common.highscore;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.obbevel.common.util.Hashing;
import com.obbevel.common.util.ServerAddress;

public class OnlineRecord {
	String gameName;
	String gameType;
	String userId;
	String userName;
	String description;

	int place;

	/**
	 * Returns the server's whole reply body as text; gameName and gameType go into the query
	 * without encoding.
	 */
	public String fetchPlace() throws Exception {
		try {
			URL url = new URL(ServerAddress.of(
					"https://scores.example/wp-content/records/index.php?getplace=1"
							+ "&record=" + place + "&gamename=" + gameName
							+ "&gametype=" + gameType));
			BufferedInputStream bis = new BufferedInputStream(url.openStream());
			byte[] buffer = new byte[1024];
			int length = 0;
			StringBuilder sb = new StringBuilder();
			try {
				// read returns -1 at end of stream, which ends the loop; each chunk is decoded
				// with the platform default charset.
				while ((length = bis.read(buffer)) > 0) {
					sb.append(new String(buffer, 0, length));
				}
			} finally {
				bis.close();
			}
			return sb.toString();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns the parsed XML reply for userId; errors from the connection or the parse reach the
	 * caller.
	 */
	public Document fetchRecords() throws Exception {
		try {
			URL url = new URL(ServerAddress.of(
					"https://scores.example/wp-content/records/index.php?getrecords=1"
							+ "&userid=" + userId + "&gamename=" + gameName
							+ "&gametype=" + gameType));

			return parse(url);
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Returns true once the server's reply parses as XML and false on any exception; the content
	 * of the reply is not examined.
	 */
	public boolean storeRecord() {
		try {
			String userNameEnc = Uri.encode(userName);
			// Only userName and description are URI-encoded; a null description drops the
			// parameter, but Hashing.signature still receives the null.
			String descriptionTxt = description != null ? "&description="
					+ Uri.encode(description) : "";
			StringBuilder sb = new StringBuilder();
			sb.append("https://scores.example/wp-content/records/index.php?storerecord=1&userid=")
					.append(userId)
					.append("&username=")
					.append(userNameEnc)
					.append("&gamename=")
					.append(gameName)
					.append("&gametype=")
					.append(gameType)
					.append("&hash=")
					.append(Hashing.signature(gameName, description, place,
							userId)).append("&record=").append(place)
					.append(descriptionTxt);
			String requestStr = ServerAddress.of(sb.toString());
			URL url = new URL(requestStr);
			parse(url);
			return true;
		} catch (Exception e) {
			return false;
		}

	}

	public OnlineRecord(int place, String gameName, String gameType) {
		super();
		this.gameName = gameName;
		this.gameType = gameType;
		this.place = place;
	}

	public OnlineRecord(String userId, String gameName, String gameType) {
		super();
		this.gameName = gameName;
		this.gameType = gameType;
		this.userId = userId;
	}

	public OnlineRecord(String gameName, String gameType, String userId,
			String userName, int place, String description) {
		super();
		this.gameName = gameName;
		this.gameType = gameType;
		this.userId = userId;
		this.userName = userName;
		this.place = place;
		this.description = description;
	}

	/**
	 * Reads the XML reply at url and closes its stream, also when the parse fails.
	 */
	private static Document parse(URL url) throws Exception {
		DocumentBuilderFactory dbf = newDocumentBuilderFactory();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputStream in = url.openStream();
		try {
			Document doc = db.parse(new InputSource(in));
			// normalize merges adjacent text nodes, so callers read each element's text as one
			// node.
			doc.getDocumentElement().normalize();
			return doc;
		} finally {
			in.close();
		}
	}

	// Parser factory that keeps the server's XML from pulling in external entities
	private static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// the platform parser does not support these features
		}
		// Applied whether or not the features above were accepted.
		dbf.setExpandEntityReferences(false);
		return dbf;
	}

}
