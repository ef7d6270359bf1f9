// Stand-in for the jMQTT library's client, on Eclipse Paho. Its events are raised on the main
// thread: <event>_connected(success), <event>_disconnected, <event>_messagearrived(topic, payload).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAsyncClientWrapper {
	private MqttAsyncClient client;
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName, String serverURI, String clientId) throws Exception {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		client = new MqttAsyncClient(serverURI, clientId.length() > 0 ? clientId : MqttAsyncClient.generateClientId(),
				new MemoryPersistence());
		client.setCallback(new MqttCallback() {
			public void connectionLost(Throwable cause) {
				raise("_disconnected");
			}

			public void messageArrived(String topic, MqttMessage message) {
				raise("_messagearrived", topic, message.getPayload());
			}

			public void deliveryComplete(IMqttDeliveryToken token) {
			}
		});
	}

	private void raise(String event, Object... params) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
	}

	public void Connect() {
		Connect2(new MqttConnectOptions());
	}

	public void Connect2(MqttConnectOptions options) {
		IMqttActionListener listener = new IMqttActionListener() {
			public void onSuccess(IMqttToken token) {
				raise("_connected", true);
			}

			public void onFailure(IMqttToken token, Throwable e) {
				raise("_connected", false);
			}
		};
		try {
			client.connect(options, null, listener);
		} catch (Exception e) {
			listener.onFailure(null, e);
		}
	}

	public boolean getConnected() {
		return client.isConnected();
	}

	public void Subscribe(String topic, int qos) throws Exception {
		client.subscribe(topic, qos);
	}

	public void Publish(String topic, byte[] payload) throws Exception {
		client.publish(topic, payload, 1, false);
	}

	public static class MqttConnectOptionsWrapper extends AbsObjectWrapper<MqttConnectOptions> {
		public void Initialize(String userName, String password) {
			MqttConnectOptions o = new MqttConnectOptions();
			if (userName.length() > 0)
				o.setUserName(userName);
			if (password.length() > 0)
				o.setPassword(password.toCharArray());
			setObject(o);
		}
	}
}
