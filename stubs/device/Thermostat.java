// Stand-in for the thermostat or cooler itself (an ESP board): a plain device that keeps its state,
// applies the app's commands and answers the poll {'cmd':'gmc'}, over UDP to the sender and over
// MQTT on the topic of its MAC. fanround 3 makes it a thermostat, 2 a cooler.
package device;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Thermostat {
	public final String mac;
	public final int fanround;
	public volatile int onoff, speed = 1, setpoint = 24, roomTemp = 22, coolheat;
	public volatile boolean fanRuns = true; // while the device is on
	public volatile String ssid = "", password = "", modemSsid = "", modemPassword = "";
	private DatagramSocket udp;
	private Thread udpThread;
	private MqttClient mqtt;

	public Thermostat(String mac, int fanround) {
		this.mac = mac;
		this.fanround = fanround;
	}

	/** Listens for commands on this machine's UDP port. */
	public void listenUdp(int port) throws Exception {
		udp = new DatagramSocket(port, InetAddress.getLoopbackAddress());
		udpThread = new Thread(() -> {
			byte[] buffer = new byte[1024];
			while (!udp.isClosed()) {
				try {
					DatagramPacket p = new DatagramPacket(buffer, buffer.length);
					udp.receive(p);
					String answer = handle(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
					if (answer != null) {
						byte[] a = answer.getBytes(StandardCharsets.UTF_8);
						udp.send(new DatagramPacket(a, a.length, p.getSocketAddress()));
					}
				} catch (Exception e) {
					// closed, or one bad packet
				}
			}
		});
		udpThread.setDaemon(true);
		udpThread.start();
	}

	/** Takes commands from the broker on the topic of its MAC and answers the poll there. */
	public void connectMqtt(String serverURI) throws Exception {
		mqtt = new MqttClient(serverURI, MqttClient.generateClientId(), new MemoryPersistence());
		mqtt.connect();
		mqtt.subscribe(mac, 1, (topic, message) -> {
			String answer = handle(new String(message.getPayload(), StandardCharsets.UTF_8));
			if (answer != null)
				new Thread(() -> {
					try {
						mqtt.publish(mac, answer.getBytes(StandardCharsets.UTF_8), 1, false);
					} catch (Exception e) {
						// the broker went away
					}
				}).start();
		});
	}

	public void close() throws Exception {
		if (udp != null) {
			udp.close();
			udpThread.join(); // the port is free once the receiving thread has left it
		}
		if (mqtt != null && mqtt.isConnected()) {
			mqtt.disconnect();
			mqtt.close();
		}
	}

	private static String field(String command, String name) {
		Matcher m = Pattern.compile("['\"]" + name + "['\"]\\s*:\\s*['\"]?([^'\",}]*)").matcher(command);
		return m.find() ? m.group(1) : "";
	}

	/** Applies a command; the poll gets the state as the answer. */
	synchronized String handle(String command) {
		switch (field(command, "cmd")) {
		case "gmc":
			return state();
		case "ON":
			onoff = 1;
			break;
		case "OFF":
			onoff = 0;
			break;
		case "SPEED":
			speed = speed % 3 + 1; // low, high, auto on a cooler
			break;
		case "heat":
			coolheat = 0; // a cooler's pump off
			break;
		case "cool":
			coolheat = 1; // a cooler's pump on
			break;
		case "wind":
			coolheat = 2;
			break;
		case "settemp":
			setpoint = Integer.parseInt(field(command, "temp"));
			break;
		case "setap":
			ssid = field(command, "ssid");
			password = field(command, "pass");
			break;
		case "setmodem":
			modemSsid = field(command, "ssid");
			modemPassword = field(command, "pass");
			break;
		}
		return null;
	}

	/** The answer to the poll: the fan's speed +10 while it runs, on/off +2 while the compressor runs. */
	public synchronized String state() {
		boolean compressor = onoff == 1 && fanround != 2
				&& (coolheat == 0 && roomTemp < setpoint || coolheat == 1 && roomTemp > setpoint);
		return "{'cmd':'mac','val':'" + mac + "','curstemp':'" + setpoint + "','fanround':" + fanround + ",'curspeed':"
				+ (speed + (onoff == 1 && fanRuns ? 10 : 0)) + ",'onoff':" + (onoff + (compressor ? 2 : 0)) + ",'curtemp':" + roomTemp
				+ ",'curcoolheat':" + coolheat + "}";
	}
}
