// Stand-in for devnied EMV-NFC-Paycard-Enrollment (com.github.devnied.emvnfccard, its POM's parent is not
// served): the card channel the parser talks through.
package com.github.devnied.emvnfccard.parser;

import com.github.devnied.emvnfccard.exception.CommunicationException;

public interface IProvider {
    byte[] transceive(byte[] command) throws CommunicationException;

    byte[] getAt();
}
