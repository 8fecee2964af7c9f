/*
 * Setters collect recipients, sender, subject, body and attachments; send builds one MIME message
 * from them and hands it to Transport. The body text goes in as the first part, ahead of the
 * attachments. Set to, from and body before send, which reads them without checks.
 */
package com.ixritix.comman;

import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends a mail over SMTP to the server named by the system properties mail.smtp.host and
 * mail.smtp.port (coded defaults when unset). It signs in only when a user and password are given.
 * send() blocks, so call it from a worker thread.
 */
public class Mail {

	private String user;
	private String password;
	/**
	 * Read from system properties once, when the object is made; a property set later does not
	 * reach this instance.
	 */
	private String host = System.getProperty("mail.smtp.host", "smtp.mail.example");
	private String port = System.getProperty("mail.smtp.port", "587");

	private String[] to;
	private String from;
	private String subject;
	private String body;
	private Multipart multipart = new MimeMultipart();

	public Mail(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public void setTo(String[] to) {
		this.to = to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void addAttachment(String filename) throws Exception {
		MimeBodyPart attachment = new MimeBodyPart();
		attachment.attachFile(filename);
		multipart.addBodyPart(attachment);
	}

	// true when the server took the mail, false when sending failed
	public boolean send() throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", host);
		props.put("mail.smtp.port", port);
		// STARTTLS is requested on every send, with or without sign-in.
		props.put("mail.smtp.starttls.enable", "true");
		Session session;
		// Both user and password must be non-null and non-empty; with either missing the session
		// gets neither mail.smtp.auth nor an authenticator.
		if (user != null && !user.equals("") && password != null && !password.equals("")) {
			props.put("mail.smtp.auth", "true");
			session = Session.getInstance(props, new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(user, password);
				}
			});
		} else {
			session = Session.getInstance(props);
		}

		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(from));
		// Each entry of to is parsed as one address; a malformed one throws out of send instead of
		// returning false.
		InternetAddress[] addressTo = new InternetAddress[to.length];
		for (int i = 0; i < to.length; i++) {
			addressTo[i] = new InternetAddress(to[i]);
		}
		msg.setRecipients(MimeMessage.RecipientType.TO, addressTo);
		msg.setSubject(subject);
		msg.setSentDate(new Date());

		MimeBodyPart messageBodyPart = new MimeBodyPart();
		messageBodyPart.setText(body);
		// Index 0 puts the body text ahead of any attachments already added.
		multipart.addBodyPart(messageBodyPart, 0);
		msg.setContent(multipart);

		try {
			Transport.send(msg);
			return true;
		} catch (MessagingException e) {
			Log.e("Mail", "Could not send mail " + e.getMessage());
			return false;
		}
	}
}
