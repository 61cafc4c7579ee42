/*
 * Turns hex-encoded device responses into DTOs and builds an outgoing $CCTXA sentence. Location
 * and message parsing check a 12-character type prefix and return null when it does not match.
 * Message parsing picks one of two body layouts from the static
 * BeidouCommandHandler.PROTOCAL_TYPE. Status and card info parsing decode the whole response and
 * walk its comma-separated fields. Short or malformed input fails with runtime exceptions from
 * substring or number parsing, and an invalid card number or length mismatch throws a checked
 * Exception quoting the raw hex.
 */
package com.dradebex.hailiaosdk.protocal;

import com.dradebex.hailiaosdk.constant.CardType;
import com.dradebex.hailiaosdk.dto.CardGlzkDto;
import com.dradebex.hailiaosdk.dto.CardInfoDto;
import com.dradebex.hailiaosdk.dto.CardLocationDto;
import com.dradebex.hailiaosdk.dto.CardMessageDto;
import com.dradebex.hailiaosdk.util.BeidouCommandHandler;
import com.dradebex.hailiaosdk.util.ByteCodec;
import com.dradebex.hailiaosdk.util.ProtocolType;

import java.util.Calendar;

/**
 * 各种协议的解析
 */
public class ProtocolParser {
	/**
	 * The sender number is decoded from characters 18 to 32 before the type check, so input
	 * shorter than 32 characters throws even when it is not a location response.
	 */
	public static CardLocationDto parseLocation(String respond) throws Exception{
		String type = respond.substring(0, 12);
		String fromCardNumber = ByteCodec.hexToString(respond.substring(18, 32));
		CardLocationDto cardLocationDto = null;
		if (type.equals("244244445752")){//定位协议
			cardLocationDto = parseLocationBody(respond,fromCardNumber);
		}
		return cardLocationDto;
	}

	/**
	 * 将短报文对象重组成原始CCTXA指令
	 */
	public static String buildCctxaSentence(CardMessageDto msg){
		// For target 0123456 and content ab, the checksum is taken over $CCTXA,0123456,1,1,ab, and
		// then *<checksum> and CRLF are appended; the card number and content go in as given,
		// without escaping.
		String cctxa = "$CCTXA";
		cctxa += ","+msg.getToCardNumber();//目标卡号
		cctxa += ",1";
		cctxa += ",1";
		cctxa += ","+msg.getContent();//短报文内容
		// The checksum covers only the text built so far, '$' included, so it must be computed
		// before '*' and CRLF are added.
		cctxa += "*"+ByteCodec.checksum(cctxa);
		cctxa += "\r\n";
		return cctxa;
	}

	/**
	 * Which body parser runs depends on BeidouCommandHandler.PROTOCAL_TYPE at call time, so that
	 * static setting must match the device before responses are parsed; the number from characters
	 * 18 to 32 is passed on as the destination.
	 */
	public static CardMessageDto parseMessage(String respond) throws Exception{
		String type = respond.substring(0, 12);
		CardMessageDto cardMessageDto = null;
		String toCardNumber = ByteCodec.hexToString(respond.substring(18, 32));
		if (type.equals("244244545852")){//短报文协议
			if (BeidouCommandHandler.PROTOCAL_TYPE == ProtocolType.DRADEBEX_PROTOCAL_H2){
				cardMessageDto = parseH2Message(respond,toCardNumber);
			}
			else{
				cardMessageDto = parseLegacyMessage(respond,toCardNumber);
			}
		}

		return cardMessageDto;
	}

	/**
	 * 收到了状态
	 */
	public static CardGlzkDto parseCardStatus(String respond){
		// Skips through the first comma of the decoded text, then reads twelve integers:
		// respondSignal, jetlagSignal and bs1 to bs10, with the last one ending at '*'. Example:
		// X,3,1,0,0,4,4,0,0,0,0,2,1*hh gives signals 3 and 1 and bs values 0,0,4,4,0,0,0,0,2,1. A
		// missing field makes indexOf return -1 so substring throws, and a non-numeric field
		// throws NumberFormatException.
		String countText = ByteCodec.hexToString(respond);

		String temp = countText.substring(countText.indexOf(",") + 1);
		int respondSignal = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int jetlagSignal = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs1 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs2 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs3 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs4 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs5 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs6 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs7 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs8 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs9 = Integer.parseInt(temp.substring(0,temp.indexOf(",")));
		temp = temp.substring(temp.indexOf(",") + 1);
		int bs10 = Integer.parseInt(temp.substring(0,temp.indexOf("*")));

		CardGlzkDto cardGlzkDto = new CardGlzkDto();
		cardGlzkDto.setRespondSignal(respondSignal);
		cardGlzkDto.setJetlagSignal(jetlagSignal);
		cardGlzkDto.setBs1(bs1);
		cardGlzkDto.setBs2(bs2);
		cardGlzkDto.setBs3(bs3);
		cardGlzkDto.setBs4(bs4);
		cardGlzkDto.setBs5(bs5);
		cardGlzkDto.setBs6(bs6);
		cardGlzkDto.setBs7(bs7);
		cardGlzkDto.setBs8(bs8);
		cardGlzkDto.setBs9(bs9);
		cardGlzkDto.setBs10(bs10);

		return cardGlzkDto;
	}

	/**
	 * 收到卡信息
	 */
	public static CardInfoDto parseCardInfo(String respond){
		// The card number comes from hex characters 14 to 28. The decoded text is cut from
		// character 31, one more field is skipped, and the next two fields give the frequency and
		// type; for example, remaining text A,5,2,... yields frequency 5 and
		// CardType.getFromVal(2). The type field must be followed by a comma, or substring throws.
		String fromCardNumber = ByteCodec.hexToString(respond.substring(14, 28));
		String msg = ByteCodec.hexToString(respond);
		String fromProviderId = msg.substring(31);
		fromProviderId = fromProviderId.substring(fromProviderId.indexOf(",")+1);

		String sendFrequency = fromProviderId.substring(0,fromProviderId.indexOf(","));
		fromProviderId = fromProviderId.substring(fromProviderId.indexOf(",")+1);
		String cardType = fromProviderId.substring(0,fromProviderId.indexOf(","));

		CardInfoDto cardInfoDto = new CardInfoDto();
		cardInfoDto.setCardNumber(fromCardNumber);
		cardInfoDto.setSendFreq(Integer.valueOf(sendFrequency));
		cardInfoDto.setCardType(CardType.getFromVal(Integer.valueOf(cardType)));
		return cardInfoDto;
	}

	/**
	 * Reads fixed hex slices, so respond needs at least 106 characters: latitude 54-74 with its
	 * direction at 76-78, longitude 80-102 with its direction at 104-106, and a sign byte at
	 * 44-46. Only latitude, longitude, both directions, the sender number and the parse time reach
	 * the DTO.
	 */
	private static CardLocationDto parseLocationBody(String respond,String cardNumberTemp) throws Exception{
		respond.substring(28, 28+8);
		String longitude_21 = respond.substring(80, 80+22);//经度
		String directionLo = respond.substring(80+24, 80+24+2);//经度方向
		String GPS_68 = respond.substring(36, 36+8);
		String latitude_21_last = respond.substring(46, 46+2);
		String latitude_21 = respond.substring(54, 54+20);//纬度
		String directionLa = respond.substring(76, 76+2);//纬度方向
		String jingdu_21_last = respond.substring(48, 48+2);
		String state_21 = respond.substring(44, 44+2);//纬度符号

		longitude_21 = ByteCodec.hexToString(longitude_21);
		ByteCodec.parseHexField(GPS_68);
		latitude_21 = ByteCodec.hexToString(latitude_21);

		// Only a sign byte of exactly 01 negates the latitude, so decoded 3012.3456 becomes
		// -3012.3456; any other value leaves it unsigned.
		if (state_21.equals("01"))
			latitude_21 = "-"+latitude_21;

		if ("01".equals(latitude_21_last)){
			jingdu_21_last = "-"+ByteCodec.parseHex(jingdu_21_last);
		}
		else{
			ByteCodec.parseHex(jingdu_21_last);
		}

		ByteCodec.parseHex("0000");
		ByteCodec.parseHex("0000");

		CardLocationDto cardLocationDto = new CardLocationDto();
		cardLocationDto.setCreatedTime(Calendar.getInstance());
		cardLocationDto.setFromCardNumber(cardNumberTemp);

		cardLocationDto.setLatitude_21(latitude_21);
		cardLocationDto.setLongitude_21(longitude_21);
		cardLocationDto.setDirectionLa(ByteCodec.hexToString(directionLa));
		cardLocationDto.setDirectionLo(ByteCodec.hexToString(directionLo));
		// The card number check runs last, so an invalid number discards the filled DTO and throws
		// with the raw response.
		if (!ByteCodec.isValidCardNumber(cardLocationDto.getFromCardNumber()))
			throw new Exception("遇到错误的北斗卡号："+cardLocationDto.getFromCardNumber()+" 原始协议:"+respond);

		return cardLocationDto;
	}

	/**
	 * The body spans character 40 up to ten characters before the end, so respond needs at least
	 * 50 characters. The decoded body becomes the content, and its first four characters go
	 * through ByteCodec.parseHex for the message id, so shorter content throws.
	 */
	private static CardMessageDto parseH2Message(String respond,String toCardNumber) throws Exception{
		String fromCardNumber = respond.substring(18, 32);
		String msg = respond.substring(40, respond.length()-10);
		fromCardNumber = ByteCodec.hexToString(fromCardNumber);


		CardMessageDto cardMessageDto = new CardMessageDto();
		cardMessageDto.setContent(ByteCodec.hexToString(msg));
		cardMessageDto.setCreatedTime(Calendar.getInstance());
		cardMessageDto.setFromCardNumber(fromCardNumber);
		cardMessageDto.setToCardNumber(toCardNumber);
		cardMessageDto.setMsgId(Integer.valueOf(ByteCodec.parseHex(cardMessageDto.getContent().substring(0, 4))));
		if (!ByteCodec.isValidCardNumber(cardMessageDto.getFromCardNumber()))
			throw new Exception("遇到错误的北斗卡号："+cardMessageDto.getFromCardNumber()+" 原始协议:"+respond);

		return cardMessageDto;
	}

	/**
	 * From character 38 the body is decoded to text: the field after the first comma is a declared
	 * length, and the text from the next comma to the first '*' is the content. Example:
	 * X,5,00A1B*hh passes with content 00A1B, while X,4,00A1B*hh throws a checked Exception. The
	 * message id is formed from the first four content characters, as in parseH2Message.
	 */
	private static CardMessageDto parseLegacyMessage(String respond,String toCardNumber) throws Exception{
		String fromCardNumber = respond.substring(18, 32);
		String msg = respond.substring(38);
		String decoded = ByteCodec.hexToString(msg);

		//解析
		String cctxa = decoded.substring(decoded.indexOf(",") + 1);
		int responds = Integer.valueOf(cctxa.substring(0, cctxa.indexOf(",")));
		cctxa = cctxa.substring(cctxa.indexOf(",") + 1);
		String content = cctxa.substring(0, cctxa.indexOf("*"));
		fromCardNumber = ByteCodec.hexToString(fromCardNumber);
		if (responds != content.length())
			throw new Exception("收到的短报文协议不正确，校验和正确但长度不对："+fromCardNumber+" 原始协议:"+msg);

		CardMessageDto cardMessageDto = new CardMessageDto();
		cardMessageDto.setContent(content);
		cardMessageDto.setCreatedTime(Calendar.getInstance());
		cardMessageDto.setFromCardNumber(fromCardNumber);
		cardMessageDto.setToCardNumber(toCardNumber);
		cardMessageDto.setMsgId(Integer.valueOf(ByteCodec.parseHex(cardMessageDto.getContent().substring(0, 4))));

		if (!ByteCodec.isValidCardNumber(cardMessageDto.getFromCardNumber()))
			throw new Exception("遇到错误的北斗卡号："+cardMessageDto.getFromCardNumber()+" 原始协议:"+msg);

		return cardMessageDto;
	}
}
