/*
 * Gives the conference bot's classes the "bot" resource bundle for their reply texts.
 */
package demos.conferencebot;

import java.util.ResourceBundle;

interface BotConstants {
    static final ResourceBundle resourceBundle = ResourceBundle.getBundle("bot");
}
