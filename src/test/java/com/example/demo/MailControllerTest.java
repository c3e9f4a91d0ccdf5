/*
 * Tests the /sendMail endpoint end to end: the application runs on a random port, GreenMail's
 * in-memory SMTP server captures outgoing mail, and TestRestTemplate makes the HTTP calls. One
 * test checks the reply text and the single captured message; the other stops the SMTP server
 * first and expects a failure text in the reply.
 */
package com.example.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import jakarta.mail.internet.MimeMessage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MailControllerTest {

    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Autowired
    private TestRestTemplate rest;

    @Test
    void sendsTheMail() throws Exception {
        assertEquals("Mail Sent Successfully...", rest.getForObject("/sendMail", String.class));
        MimeMessage[] mails = greenMail.getReceivedMessages();
        // Exactly one message must arrive, so a duplicate send also fails the test.
        assertEquals(1, mails.length);
        assertEquals("recipient@inbox.example", mails[0].getAllRecipients()[0].toString());
        assertEquals("TEST", mails[0].getSubject());
    }

    @Test
    void answersTheFailureWhenNoServer() {
        greenMail.stop();
        assertTrue(rest.getForObject("/sendMail", String.class).contains("Mail server connection failed"));
    }
}
