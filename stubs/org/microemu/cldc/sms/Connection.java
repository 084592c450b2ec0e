package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * Stand-in for the phone's SMS network (a device, not rebuilt here). MicroEmulator opens this class
 * for "sms://" URLs, ahead of microemu-jsr-120's own, which sends nothing. Each text message sent is
 * recorded in SENT as "address text" and printed; a message with no text is refused, as a network
 * would.
 */
public class Connection implements javax.wireless.messaging.MessageConnection,
		org.microemu.cldc.ClosedConnection {
	public static final Vector SENT = new Vector();
	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		Connection connection = new Connection();
		connection.address = name;
		return connection;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, final String to) {
		return new TextMessage() {
			private String messageAddress = to;
			private String text;

			public String getAddress() {
				return messageAddress;
			}

			public void setAddress(String newAddress) {
				messageAddress = newAddress;
			}

			public Date getTimestamp() {
				return null;
			}

			public String getPayloadText() {
				return text;
			}

			public void setPayloadText(String newText) {
				text = newText;
			}
		};
	}

	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		throw new IOException("this SMS network stand-in receives nothing");
	}

	public void send(Message message) throws IOException {
		String text = ((TextMessage) message).getPayloadText();
		if ((text == null) || (text.length() == 0)) {
			throw new IOException("message refused: no text");
		}
		String record = message.getAddress() + " " + text;
		SENT.addElement(record);
		System.out.println("SMS sent: " + record);
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}
}
