// Stand-in for the Wireless Messaging API (JSR-120), which no registry serves: only the members
// the game calls. A host without an SMS service refuses to open an sms: connection at all.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
