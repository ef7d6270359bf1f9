// Stand-in for the B4A Network library's Socket and UDPSocket, on java.net. Their events are raised
// on the main thread: <event>_connected(success) and <event>_packetarrived(packet).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Only connects and closes; B4A's Socket also offers InputStream and OutputStream, which this stub
 * lacks.
 */
public class SocketWrapper {
	private String eventName;
	private Socket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void Connect(final BA ba, final String host, final int port, final int timeout) {
		socket = new Socket();
		BA.background(new Runnable() {
			public void run() {
				boolean success;
				try {
					socket.connect(new InetSocketAddress(host, port), timeout);
					success = true;
				} catch (Exception e) {
					success = false;
				}
				ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] { success });
			}
		});
	}

	public void Close() throws Exception {
		socket.close();
	}

	public static class UDPSocket {
		private DatagramSocket socket;

		public void Initialize(final BA ba, String eventName, int port, final int receiveBufferSize) throws Exception {
			socket = new DatagramSocket(port);
			final String event = eventName.toLowerCase(BA.cul) + "_packetarrived";
			BA.background(new Runnable() {
				public void run() {
					while (!socket.isClosed()) {
						DatagramPacket p = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
						try {
							socket.receive(p);
						} catch (Exception e) {
							continue;
						}
						UDPPacket packet = new UDPPacket();
						packet.packet = p;
						ba.raiseEventFromDifferentThread(UDPSocket.this, null, 0, event, false, new Object[] { packet });
					}
				}
			});
		}

		public void Send(final UDPPacket packet) {
			BA.background(new Runnable() {
				public void run() {
					try {
						socket.send(packet.packet);
					} catch (Exception e) {
						BA.LogInfo("UDP send failed: " + e);
					}
				}
			});
		}

		/**
		 * Lacks B4A's HostAddress and Port readers; only the data, offset and length are exposed.
		 */
		public static class UDPPacket {
			DatagramPacket packet;

			public void Initialize(byte[] data, String host, int port) throws Exception {
				packet = new DatagramPacket(data, data.length, InetAddress.getByName(host), port);
			}

			public byte[] getData() {
				return packet.getData();
			}

			public int getOffset() {
				return packet.getOffset();
			}

			public int getLength() {
				return packet.getLength();
			}
		}
	}
}
