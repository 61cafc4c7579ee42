/*
 * A serializable record of one position report from a card: id, sender card number, direction,
 * speed, latitude, longitude, altitude, two accuracy values, a hex time string and a creation
 * time. Latitude, longitude and altitude each exist twice, as a Double and as a separate _21
 * String. This class never keeps the two forms in step, so the code that fills the object decides
 * which ones are set.
 */
package com.dradebex.hailiaosdk.dto;

import java.io.Serializable;
import java.util.Calendar;

public class CardLocationDto implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible as long as the fields stay
	 * compatible, rather than relying on a computed value.
	 */
	private static final long serialVersionUID = 1L;
	private long id;
	private String fromCardNumber;
	/**
	 * Numeric readings are boxed Doubles, so null means not set, while the two accuracy ints
	 * default to 0.
	 */
	private Double direction;
	private String directionLo;
	private String directionLa;
	private Double speed;
	private Double latitude;
	private Double longitude;
	private String  latitude_21;
	private String  longitude_21;
	private Double altitude;
	private String altitude_21;
	private int horizonAccracy;
	private int verticalAccracy;
	/**
	 * Kept as raw text; nothing in this class parses or checks it.
	 */
	private String timeHex;
	/**
	 * Set to the current time in the default time zone when the object is constructed, not when it
	 * is filled or sent.
	 */
	private Calendar createdTime = Calendar.getInstance();
	public Double getAltitude()
	{
		return altitude;
	}
	public String getAltitude_21()
	{
		return altitude_21;
	}
	/**
	 * Returns the stored Calendar itself, so a change made through the returned reference also
	 * changes this object.
	 */
	public Calendar getCreatedTime()
	{
		return createdTime;
	}
	public Double getDirection()
	{
		return direction;
	}
	public String getDirectionLa()
	{
		return directionLa;
	}
	public String getDirectionLo()
	{
		return directionLo;
	}
	public String getFromCardNumber()
	{
		return fromCardNumber;
	}
	public int getHorizonAccracy()
	{
		return horizonAccracy;
	}
	public long getId()
	{
		return id;
	}
	public Double getLatitude()
	{
		return latitude;
	}
	public String getLatitude_21()
	{
		return latitude_21;
	}
	public Double getLongitude()
	{
		return longitude;
	}
	public String getLongitude_21()
	{
		return longitude_21;
	}
	public Double getSpeed()
	{
		return speed;
	}
	public String getTimeHex() {
		return timeHex;
	}
	public int getVerticalAccracy()
	{
		return verticalAccracy;
	}
	public void setAltitude(Double altitude)
	{
		this.altitude = altitude;
	}
	public void setAltitude_21(String altitude_21)
	{
		this.altitude_21 = altitude_21;
	}
	/**
	 * Replaces the construction-time Calendar with the caller's instance, keeping the same
	 * reference.
	 */
	public void setCreatedTime(Calendar createdTime)
	{
		this.createdTime = createdTime;
	}
	public void setDirection(Double direction)
	{
		this.direction = direction;
	}
	public void setDirectionLa(String directionLa)
	{
		this.directionLa = directionLa;
	}
	public void setDirectionLo(String directionLo)
	{
		this.directionLo = directionLo;
	}
	public void setFromCardNumber(String fromCardNumber)
	{
		this.fromCardNumber = fromCardNumber;
	}
	public void setHorizonAccracy(int horizonAccracy)
	{
		this.horizonAccracy = horizonAccracy;
	}
	public void setId(long id)
	{
		this.id = id;
	}
	public void setLatitude(Double latitude)
	{
		this.latitude = latitude;
	}
	public void setLatitude_21(String latitude_21)
	{
		this.latitude_21 = latitude_21;
	}
	public void setLongitude(Double longitude)
	{
		this.longitude = longitude;
	}
	public void setLongitude_21(String longitude_21)
	{
		this.longitude_21 = longitude_21;
	}
	public void setSpeed(Double speed)
	{
		this.speed = speed;
	}
	public void setTimeHex(String timeHex) {
		this.timeHex = timeHex;
	}
	public void setVerticalAccracy(int verticalAccracy)
	{
		this.verticalAccracy = verticalAccracy;
	}
}
