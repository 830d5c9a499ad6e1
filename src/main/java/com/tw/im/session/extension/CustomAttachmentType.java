package com.tw.im.session.extension;

/**
 * 自定义消息子类型
 */

public interface CustomAttachmentType {

	/**
	 * 房源信息
	 */
	int HouseInfo = 7;

	/**
	 * 楼盘信息
	 */
	int EstateInfo = 8;

	/**
	 * These values are the stored "type" codes. Changing one stops existing messages from parsing
	 * as before.
	 */
	int GetNumberAsk = 9;

	/**
	 * 交易信息
	 */
	int TradeInfo = 10;

	int MultiRetweet = 15;
	
	/**
     * 贴图消息
     */
    int Sticker = 3;
	
	/**
	 * 石头剪刀布
	 */
	int Guess = 1;
	
	/**
	 * 阅后即焚
	 */
	int SnapChat = 2;
	
	/**
	 * 白板
	 */
	int RTS = 4;

	/**
	 * 群红包（包括口令红包）
	 */
	int RedPacket = 5;
	
	/**
	 * 已经打开的群红包（包括口令红包）
	 */
	int OpenedRedPacket = 6;
}
