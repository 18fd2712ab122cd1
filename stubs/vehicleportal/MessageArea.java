/*
 * Part of the vehicle server stand-in (VehicleServer): the message centre. It answers
 * /tbox/messageType (each message type with its unread total and its newest message),
 * /tbox/message (one type's messages, newest first, a page at a time), /tbox/readMessage,
 * /tbox/deleteMessage and /tbox/deleteMessageByType, from the logged-in user's "messages" in the
 * data file: [{"id", "type", "name", "messages": [{"id", "name", "description", "descriptionURL",
 * "imgPath", "date", "readed"}]}]. A message read is marked read, a message deleted or a type
 * cleared is gone from the next answer, and the user's login answer carries the new unread total
 * ("messageNum").
 */
package vehicleportal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

class MessageArea implements VehicleServer.Area {

	/** Messages in one answer of /tbox/message. */
	static final int PAGE = 10;

	@Override
	public JSONObject answer(VehicleServer server, String path, Map<String, String> params) throws Exception {
		if (!path.startsWith("/tbox/") || server.user == null || !server.user.has("messages")) {
			return null;
		}
		JSONArray types = server.user.getJSONArray("messages");
		if ("/tbox/messageType".equals(path)) {
			JSONArray answer = new JSONArray();
			for (int i = 0; i < types.length(); i++) {
				JSONObject type = types.getJSONObject(i);
				JSONArray messages = type.getJSONArray("messages");
				answer.put(new JSONObject().put("id", type.getString("id")).put("type", type.getString("type"))
						.put("name", type.getString("name")).put("total", String.valueOf(unread(messages)))
						.put("content", messages.length() > 0 ? messages.getJSONObject(0).getString("name") : "暂无消息"));
			}
			return VehicleServer.ok(answer);
		}
		if ("/tbox/message".equals(path)) {
			// refresh "1": the newest page; otherwise the page after the message dated "date"
			JSONArray messages = messagesOf(types, params.get("messageTypeId"));
			JSONArray page = new JSONArray();
			boolean older = "1".equals(params.get("refresh")) || params.get("date") == null
					|| params.get("date").isEmpty();
			for (int j = 0; messages != null && j < messages.length() && page.length() < PAGE; j++) {
				JSONObject message = messages.getJSONObject(j);
				if (older) {
					page.put(message);
				}
				older = older || message.getString("date").equals(params.get("date"));
			}
			return VehicleServer.ok(page);
		}
		if ("/tbox/readMessage".equals(path) || "/tbox/deleteMessage".equals(path)) {
			for (int i = 0; i < types.length(); i++) {
				JSONArray messages = types.getJSONObject(i).getJSONArray("messages");
				for (int j = 0; j < messages.length(); j++) {
					if (messages.getJSONObject(j).getString("id").equals(params.get("id"))) {
						if ("/tbox/readMessage".equals(path)) {
							messages.getJSONObject(j).put("readed", "1");
						} else {
							messages.remove(j);
						}
						return countUnread(server, types);
					}
				}
			}
			return VehicleServer.fail("消息不存在");
		}
		if ("/tbox/deleteMessageByType".equals(path)) {
			for (int i = 0; i < types.length(); i++) {
				if (types.getJSONObject(i).getString("id").equals(params.get("messageTypeId"))) {
					types.getJSONObject(i).put("messages", new JSONArray());
					return countUnread(server, types);
				}
			}
			return VehicleServer.fail("消息类型不存在");
		}
		return null;
	}

	/** Keeps the login answer's unread total with the messages; answers success. */
	private static JSONObject countUnread(VehicleServer server, JSONArray types) throws Exception {
		int unread = 0;
		for (int i = 0; i < types.length(); i++) {
			unread += unread(types.getJSONObject(i).getJSONArray("messages"));
		}
		server.user.getJSONObject("login").put("messageNum", String.valueOf(unread));
		return VehicleServer.ok("");
	}

	private static int unread(JSONArray messages) throws Exception {
		int unread = 0;
		for (int j = 0; j < messages.length(); j++) {
			unread += "0".equals(messages.getJSONObject(j).optString("readed")) ? 1 : 0;
		}
		return unread;
	}

	private static JSONArray messagesOf(JSONArray types, String typeId) throws Exception {
		for (int i = 0; i < types.length(); i++) {
			if (types.getJSONObject(i).getString("id").equals(typeId)) {
				return types.getJSONObject(i).getJSONArray("messages");
			}
		}
		return null;
	}
}
