package app.prefs;

/** The consent information was updated (ConsentManager.requestConsentInfo): the dashboard loads the form if needed. */
public class ConsentInfoUpdatedEvent {
}
