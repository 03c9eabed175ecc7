// Stand-in for the Millennial Media ad SDK: targeting data.
package com.millennialmedia;

public class UserData {
	public enum Gender { FEMALE, MALE }

	public UserData setAge(int age) { return this; }
	public UserData setGender(Gender gender) { return this; }
}
