/*
 * Response holding a list of Board entries alongside the inherited BaseResponse status fields.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BoardsResultBean extends BaseResponse {
	
	public ArrayList<Board> Boards;
	public ArrayList<Board> getBoards() {
		return Boards;
	}

	public void setBoards(ArrayList<Board> boards) {
		Boards = boards;
	}
}
