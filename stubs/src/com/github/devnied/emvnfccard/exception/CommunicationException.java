// Stand-in for devnied EMV-NFC-Paycard-Enrollment (com.github.devnied.emvnfccard, its POM's parent is not
// served): the reader's I/O failure.
package com.github.devnied.emvnfccard.exception;

import java.io.IOException;

public class CommunicationException extends IOException {
    public CommunicationException() {}

    public CommunicationException(String message) {
        super(message);
    }
}
