/*
 * Response listing BoardCount entries with the BaseResponse status fields; the list is stored and
 * returned by reference, not copied.
 */
package com.calvator.fangtoo.bean;

import java.util.ArrayList;

public class BoardCountResult extends BaseResponse {
	private static final long serialVersionUID = -1945628973827343431L;
	public ArrayList<BoardCount> BoardsCount;

	public ArrayList<BoardCount> getBoardsCount() {
		return BoardsCount;
	}

	public void setBoardsCount(ArrayList<BoardCount> boardsCount) {
		BoardsCount = boardsCount;
	}
}
