/*
 * Gson target for the level asset: a list of level number and level string pairs, which
 * jsonLevelsToMap turns into the map Generator looks levels up in.
 */
package com.obbevel.hexabox.levels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JsonLevels {
		
	    private List<ChoosenLevel> levels = new ArrayList<JsonLevels.ChoosenLevel>();
	    
	    /**
	     * An empty instance also serves as Generator's fallback when the asset is missing or
	     * unparsable, producing an empty map.
	     */
	    public JsonLevels() {
			super();
			levels = new ArrayList<JsonLevels.ChoosenLevel>();
		}
	    
	    public void addlevel(int level, String levelInfo) {
	    	levels.add(new ChoosenLevel(level, levelInfo));
	    }

	    public List<ChoosenLevel> getLevels() {
	        return levels;
	    }

	    class ChoosenLevel {
	        int level;
	        String levelInfo;

	        public int getLevel() {
	            return level;
	        }

	        public void setLevel(int level) {
	            this.level = level;
	        }

	        public String getLevelInfo() {
	            return levelInfo;
	        }

	        public void setLevelInfo(String levelInfo) {
	            this.levelInfo = levelInfo;
	        }

			public ChoosenLevel(int level, String levelInfo) {
				super();
				this.level = level;
				this.levelInfo = levelInfo;
			}

			public ChoosenLevel() {
				super();
			}
	        
	    }
	    
	    /**
	     * Entries with a null or empty level string are skipped; when two entries share a level
	     * number, the later one in the list wins, since put overwrites.
	     */
	    public HashMap<Integer, String> jsonLevelsToMap() {
	    	HashMap<Integer, String> res = new HashMap<Integer, String>();
	    	if (levels.size() > 0)
				for (ChoosenLevel level : levels) {
					if (level.getLevelInfo() != null && !level.getLevelInfo().isEmpty())
						res.put(level.getLevel(), level.getLevelInfo());
				}
	    	return res;
	    }
		
	
}
