// Stand-in for the Wireless Messaging API (JSR-120), which no registry serves: only the members
// the game calls. The connection itself comes from the host's Connector, which has no sms: here.
package javax.wireless.messaging;

public interface Message {
}
