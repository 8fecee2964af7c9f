/*
 * Holds a message, a record count and a status as three strings, each starting empty. RecordCount
 * is text, so a count must be parsed before any arithmetic.
 */
package com.ixritix.collection;

	public class StatusMessage {
		private String Message = "";
		private String RecordCount ="";
		private String Status ="";

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public String getRecordCount() {
			return RecordCount;
		}

		public void setRecordCount(String recordCount) {
			RecordCount = recordCount;
		}

		public String getStatus() {
			return Status;
		}

		public void setStatus(String status) {
			Status = status;
		}
	}
