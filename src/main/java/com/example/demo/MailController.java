/*
 * Exposes a GET endpoint that builds a fixed plain-text email and passes it to the injected
 * JavaMailSender, returning a success string, or on any exception the exception's message, as the
 * response body.
 */
package com.example.demo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MailController {

    Logger logger = LoggerFactory.getLogger(MailController.class);

    @Autowired
    private JavaMailSender javaMailSender;

    /**
     * Because the class is a RestController, the returned String is written directly as the
     * response body, and the failure path also returns normally instead of rethrowing.
     */
    @GetMapping("/sendMail")
    public String sendMail() {
        try {
            // Sender, recipient, subject and text are all constants, so every request sends an
            // identical message.
            SimpleMailMessage mailMessage = new SimpleMailMessage();
            mailMessage.setFrom("noreply@mailer.example");
            mailMessage.setTo("recipient@inbox.example");
            mailMessage.setText("TEST");
            mailMessage.setSubject("TEST");

            //Send email
            javaMailSender.send(mailMessage);
            logger.info("***************************************");
            logger.info("***********SEND MAIL************");
            logger.info("***************************************");
            return "Mail Sent Successfully...";
        }
        catch (Exception e) {
            logger.info("***************************************");
            logger.info(e.getMessage());
            logger.info("***************************************");
            // getMessage() may be null for some exceptions.
            return e.getMessage();
        }

    }
}
