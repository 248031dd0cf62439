/*
 * Parses gift-package detail responses, with two constructors reading different parts of the
 * nested "data" object. The one-argument form builds a list of gift entries from "other", while
 * the two-argument form fills a single gift description from "local". Both turn the "games" object
 * into three views of one game, an LbXiangQing, a DownloadItem and a GameXiangQingy, all read from
 * the same keys. Any exception is printed and ends parsing, so fields set before it keep their
 * values and later ones stay unset.
 */
package com.cyviren.perfecttools.jxqy.parserjson;

import com.cyviren.perfecttools.jxqy.bean.DownloadItem;
import com.cyviren.perfecttools.jxqy.bean.GameXiangQingy;
import com.cyviren.perfecttools.jxqy.bean.LbXiangQing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 	礼包详情数据解析
 */
public class LbXiangQingJson
{
	/**
	 * Filled only by the two-argument constructor from "local". After the one-argument constructor
	 * it holds a fresh, unfilled object.
	 */
	private LbXiangQing			lbInfo;
	private LbXiangQing			lbGames;
	
	/**
	 * Created only by the one-argument constructor. After the two-argument constructor, getLbList
	 * returns null.
	 */
	private List<LbXiangQing>	lbList;
	private DownloadItem		downloadItem;
	
	private boolean				success;
	
	private GameXiangQingy		gQingy;
	
	public GameXiangQingy getgQingy()
	{
		return gQingy;
	}
	
	/**
	 * lbInfo, lbGames and lbList are created as soon as "success" is true, so they are non-null
	 * even when "other" or "games" is missing.
	 */
	public LbXiangQingJson(String text)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(text);
			success = jsonObject.optBoolean("success", false);
			if (success)
			{
				lbInfo = new LbXiangQing();
				lbGames = new LbXiangQing();
				lbList = new ArrayList<LbXiangQing>();
				JSONObject data = jsonObject.optJSONObject("data");
				
				JSONArray other = data.optJSONArray("other");
				if (other != null && other.length() != 0)
				{
					for (int i = 0; i < other.length(); i++)
					{
						// optJSONObject returns null for a non-object element, so the next call
						// throws, and the catch keeps only the entries already added.
						JSONObject item = other.optJSONObject(i);
						
						LbXiangQing lQing = new LbXiangQing();
						lQing.setLblbName(item.optString("lbName"));
						lQing.setLblbid(item.optString("lbid"));
						// The info text comes from the "lineirinfo" key.
						lQing.setLbinfo(item.optString("lineirinfo"));
						// Totals go to the list-specific setters, not the setLbSum and setLbRemain
						// used for "local" in the other constructor.
						lQing.setLblistsum(item.optString("lbSum"));
						lQing.setLblistremain(item.optString("lbRemain"));
						lbList.add(lQing);
					}
				}
				
				JSONObject games = data.optJSONObject("games");
				// An absent or empty "games" object leaves downloadItem and gQingy null, while
				// lbGames stays an unfilled object.
				if (games != null && games.length() != 0)
				{
					downloadItem = new DownloadItem();
					gQingy = new GameXiangQingy();
					
					lbGames.setGamesName(games.optString("gamesName"));
					lbGames.setGamesPkgName(games.optString("gamesPkgName"));
					lbGames.setGamePic(games.optString("gamePic"));
					lbGames.setGameType(games.optString("gameType"));
					// Only this constructor reads "gamenewlb" and "totalgrab".
					lbGames.setGamenewlb(games.optString("gamenewlb"));// 是否新礼包
					lbGames.setGameapk(games.optString("gameapk"));
					lbGames.setGamesum(games.optString("totalgrab"));
					lbGames.setGameSize(games.optString("gameSize"));// 大小
					lbGames.setGameView(games.optString("gameView"));
					
					// "gameUrl" is copied into downloadItem and twice into gQingy, and "gameView"
					// serves as the game id in both.
					downloadItem.setDownloadUrl(games.optString("gameUrl"));// path-地址
					downloadItem.setFileName(games.optString("gamesName"));// name
					downloadItem.setPkgname(games.optString("gamesPkgName"));// 包名
					downloadItem.setPicurl(games.optString("gamePic"));// pic
					downloadItem.setGameid(games.optString("gameView"));// id
					
					gQingy.gamePath = games.optString("gameUrl");
					gQingy.setGameDownLoadUrl(games.optString("gameUrl"));// path-地址
					gQingy.setXycePicUrl(games.optString("gamePic"));// pic
					gQingy.setGameName(games.optString("gamesName"));// name
					gQingy.setGameId(games.optString("gameView"));// id
					gQingy.setGameSize(games.optString("gameSize"));// 大小
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads "local" and "games" from "data" and never sets lbList.
	 */
	public LbXiangQingJson(String text, int code)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(text);
			success = jsonObject.optBoolean("success", false);
			if (success)
			{
				JSONObject data = jsonObject.optJSONObject("data");
				JSONObject local = data.optJSONObject("local");
				
				// lbInfo stays null when "local" is missing or has no keys.
				if (local != null && local.length() != 0)
				{
					
					lbInfo = new LbXiangQing();
					lbInfo.setLbGamePic(local.optString("lbGamePic"));
					lbInfo.setLbName(local.optString("lbName"));
					lbInfo.setLbSum(local.optString("lbSum"));
					lbInfo.setLbRemain(local.optString("lbRemain"));
					lbInfo.setLbid(local.optString("lbid"));
					lbInfo.setLbcontent(local.optString("lbcontent"));
					lbInfo.setLbtime(local.optString("lbtime"));
					lbInfo.setLbinstructions(local.optString("lbinstructions", ""));
					lbInfo.setLbattention(local.optString("lbattention"));
					// The scope text is read from the "liscope" key.
					lbInfo.setLbscope(local.optString("liscope"));
				}
				JSONObject games = data.optJSONObject("games");
				
				if (games != null && games.length() != 0)
				{
					downloadItem = new DownloadItem();
					gQingy = new GameXiangQingy();
					// Unlike in the other constructor, lbGames is created here only when "games"
					// has content, so it can be null.
					lbGames = new LbXiangQing();
					
					lbGames.setGamesName(games.optString("gamesName"));
					lbGames.setGamesPkgName(games.optString("gamesPkgName"));
					lbGames.setGamePic(games.optString("gamePic"));
					lbGames.setGameType(games.optString("gameType"));
					lbGames.setGameapk(games.optString("gameapk"));
					lbGames.setGameSize(games.optString("gameSize"));
					lbGames.setGameView(games.optString("gameView"));
					
					downloadItem.setDownloadUrl(games.optString("gameUrl"));
					downloadItem.setFileName(games.optString("gamesName"));
					downloadItem.setPkgname(games.optString("gamesPkgName"));
					downloadItem.setPicurl(games.optString("gamePic"));
					downloadItem.setGameid(games.optString("gameView"));
					
					gQingy.gamePath = games.optString("gameUrl");
					gQingy.setGameDownLoadUrl(games.optString("gameUrl"));
					gQingy.setXycePicUrl(games.optString("gamePic"));
					gQingy.setGameName(games.optString("gamesName"));
					gQingy.setGameId(games.optString("gameView"));
					gQingy.setGameSize(games.optString("gameSize"));
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public DownloadItem getDownloadItem()
	{
		return downloadItem;
	}
	
	public LbXiangQing getLbInfo()
	{
		return lbInfo;
	}
	
	public LbXiangQing getLbGames()
	{
		return lbGames;
	}
	
	public List<LbXiangQing> getLbList()
	{
		return lbList;
	}
	
	public boolean isSuccess()
	{
		return success;
	}
	
}
