/*
 * The server console as a User, built with the name-only constructor. It prints prefixed,
 * colour-processed messages to standard output and grants every permission.
 */
package me.xtreme727.parkourmaster.user;

import me.xtreme727.parkourmaster.Message;

public class ConsoleUser extends User {

	public ConsoleUser() {
		super("Console");
	}
	
	public void sendMessage(String input, String... args) {
		System.out.println("(ParkourMaster) " + Message.sc(Message.format(input, args)));
    }
	
	public boolean hasPermission(String permission) {
		return true;
	}
	
}
