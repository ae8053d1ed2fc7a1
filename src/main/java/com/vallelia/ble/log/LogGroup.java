package com.vallelia.ble.log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup
{
	private String topic = "";
	private String source = "";

	protected List<Log2> logs = new ArrayList();

	/**
	 * Creation time in milliseconds, unlike the per-log "__time__" which is in seconds.
	 */
	private long timestamp = System.currentTimeMillis();

	public LogGroup()
	{

	}

	public LogGroup(String topic, String source) {
		this.topic = topic;
		this.source = source;
	}

	/**
	 * Serializes source, topic and every log's content map under "__logs__"; the timestamp field
	 * is not included in the output.
	 */
	public String toJsonString()
	{
		JSONObject group = new JSONObject();
		group.put("__source__", this.source);
		group.put("__topic__", this.topic);

		JSONArray array = new JSONArray();
		for (Log2 log : this.logs) {
			Map<String, Object> content = log.getContent();
			// Each entry is wrapped as its own JSONObject built from the log's map, so the log's
			// keys become the JSON keys of that entry.
			JSONObject contentObject = new JSONObject(content);
			array.add(contentObject);
		}

		group.put("__logs__", array);

		return group.toJSONString();
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void addLog(Log2 log){
		logs.add(log);
	}

	public void setSource(String source) {
		this.source = source;
	}

	public long getTimestamp() {
		return this.timestamp;
	}
	public void setTopic(String topic) {
		this.topic = topic; }
}
