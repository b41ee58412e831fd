package com.zalribex.suave;

/**
 * One row of the events table, with the weekday name that DB_Queries works out from its date.
 */
public class DatesObject {

	private final String date;
	private final String eventName;
	private final String kind;
	private final String states;
	private final String isNational;
	private final String day;

	public DatesObject(String date, String eventName, String kind, String states, String isNational, String day) {
		this.date = date;
		this.eventName = eventName;
		this.kind = kind;
		this.states = states;
		this.isNational = isNational;
		this.day = day;
	}

	public String getDate() {
		return date;
	}

	public String getEventName() {
		return eventName;
	}

	public String getKind() {
		return kind;
	}

	public String getStates() {
		return states;
	}

	public String getDay() {
		return day;
	}

}
