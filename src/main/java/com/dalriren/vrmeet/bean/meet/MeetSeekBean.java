/*
 * Serializable pair of an id and a seek name, with plain accessors and no checks on either value.
 */
package com.dalriren.vrmeet.bean.meet;

import java.io.Serializable;

public class MeetSeekBean implements Serializable{

	private String id;
	private String seekName;

	public void setId(String id) {
		this.id = id;
	}

	public void setSeekName(String seekName) {
		this.seekName = seekName;
	}

	public String getId() {

		return id;
	}

	public String getSeekName() {
		return seekName;
	}
}
