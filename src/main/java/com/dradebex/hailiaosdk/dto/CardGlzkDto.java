/*
 * A serializable holder for a card number, ten numbered bs values and two signals, respondSignal
 * and jetlagSignal. The accessors only read and write fields, with no range or validation check,
 * so any int is accepted.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;

public class CardGlzkDto implements Serializable {

	/**
	 * Stays null until setCardNumber is called.
	 */
	private String cardNumber;
	/**
	 * Every int field starts at 0. A value that was never set reads back as 0 and looks the same
	 * as a real 0.
	 */
	private int bs1 = 0;
	private int bs2 = 0;
	private int bs3 = 0;
	private int bs4 = 0;
	private int bs5 = 0;
	private int bs6 = 0;
	private int bs7 = 0;
	private int bs8 = 0;
	private int bs9 = 0;
	private int bs10 = 0;
	/**
	 * The signal fields follow the same rule as the bs fields: default 0 and no bounds.
	 */
	private int respondSignal = 0;
	private int jetlagSignal = 0;


	public String getCardNumber() {
		return cardNumber;
	}

	public int getBs1() {
		return bs1;
	}

	public int getBs2() {
		return bs2;
	}

	public int getBs3() {
		return bs3;
	}

	public int getBs4() {
		return bs4;
	}

	public int getBs5() {
		return bs5;
	}

	public int getBs6() {
		return bs6;
	}

	public int getBs7() {
		return bs7;
	}

	public int getBs8() {
		return bs8;
	}

	public int getBs9() {
		return bs9;
	}

	public int getBs10() {
		return bs10;
	}

	public int getRespondSignal() {
		return respondSignal;
	}

	public int getJetlagSignal() {
		return jetlagSignal;
	}



	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setBs1(int bs1) {
		this.bs1 = bs1;
	}

	public void setBs2(int bs2) {
		this.bs2 = bs2;
	}

	public void setBs3(int bs3) {
		this.bs3 = bs3;
	}

	public void setBs4(int bs4) {
		this.bs4 = bs4;
	}

	public void setBs5(int bs5) {
		this.bs5 = bs5;
	}

	public void setBs6(int bs6) {
		this.bs6 = bs6;
	}

	public void setBs7(int bs7) {
		this.bs7 = bs7;
	}

	public void setBs8(int bs8) {
		this.bs8 = bs8;
	}

	public void setBs9(int bs9) {
		this.bs9 = bs9;
	}

	public void setBs10(int bs10) {
		this.bs10 = bs10;
	}




	public void setRespondSignal(int respondSignal) {
		this.respondSignal = respondSignal;
	}

	public void setJetlagSignal(int jetlagSignal) {
		this.jetlagSignal = jetlagSignal;
	}
}
