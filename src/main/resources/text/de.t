Beliebige Taste drücken
Weiter
Ein Spieler
Zwei Spieler
Editor
Optionen
Mehr
Ton
Vibration
Sprache
Ja
Nein
Steuerung
Spielanleitung
Statistik
Info
Mehr Spiele
Klassisch
Imhotep
Dynastie
Festung
Kreuzfeuer
Pyramiden
Djed-Tor
Offenes Feld
Die klassische Eröffnung: die Pharaonen hinter ihren Obelisken, die Djeds in der Mitte.
Die Djeds vorn und die Pyramiden weit verteilt.
Der Pharao an einer Seite, bewacht von einer engen Gruppe.
Ein ummauerter Pharao und ein langer Umweg für die Strahlen.
Figuren in der Mitte: Die Strahlen kreuzen sich früh.
Der Pharao in einer Ecke hinter einer Reihe Pyramiden.
Zwei Djeds bewachen die Mitte des Bretts.
Ein offenes Brett mit viel Platz zum Ziehen.
Ein eigenes Brett: Bestätige, um es zu bearbeiten.
Gespeichertes Spiel
Tutorial
Schreiber
Priester
Pharao
Der Schreiber spielt irgendeine erlaubte Aktion und achtet nur darauf, den eigenen Pharao nicht zu treffen.
Der Priester zielt mit seinem Strahl auf deine Figuren und hält seinen Pharao aus deinem Strahl.
Der Pharao sieht deine beste Antwort voraus, bevor er spielt.
Wüste
Nacht
Nil
Du bist am Zug
Computer am Zug
English
Español
Français
Deutsch
Italiano
Português
Laden...
Oben
Unten
Rechts
Links
Feuer
Pfeiltasten oder 2, 4, 6, 8 bewegen den Cursor. Feuer oder 5 wählt eine deiner Figuren, dann ihre Aktion: Die Pfeiltasten blättern durch ihre möglichen Züge und Drehungen, Feuer spielt sie. Der rechte Softkey geht zurück oder pausiert das Spiel.
Khet, das Laserspiel. Bewege, drehe und tausche deine Figuren, damit der Strahl deiner Sphinx den gegnerischen Pharao entfernt. Version 1.0
Züge
Spielzeit
Siege
Unentschieden

Entfernte Figuren
Spielzeit
Pausen
Begonnene Spiele
Gewonnene Bretter
Drehungen
Siege (Pharao)
Tauschzüge
Gewonnene Spiele
Bestzeit
Siege unter 5 Min.
Siegesserie
Gesamt
Pause
Fortsetzen
Optionen
Spiel verlassen
Gewonnen!
Verloren
Unentschieden
Feuer: eine deiner Figuren wählen. Zurück: Pause.
Pfeile: Aktion wählen. Feuer: spielen. Zurück: abbrechen.
Links drehen
Rechts drehen
Tauschen
Gegner am Zug
Das Ziel
Die Figuren
Dein Zug
Der Strahl
Treffer
Das Ende
Jede Seite hat einen Pharao. Entferne den gegnerischen Pharao mit deinem Strahl und du gewinnst; verlierst du deinen, hast du verloren. Du spielst die Figuren ohne Rahmen.
Eine Pyramide hat einen Spiegel auf einer Diagonale; ein Treffer auf ihre beiden anderen Seiten entfernt sie. Ein Djed ist auf beiden Seiten ein Spiegel und wird nie entfernt. Ein Obelisk hat keinen Spiegel; ein Paar verliert bei einem Treffer den oberen. Die Sphinx feuert deinen Strahl ab.
Bewege in jedem Zug eine deiner Figuren um ein Feld in beliebiger Richtung auf ein leeres Feld oder drehe sie um eine Vierteldrehung nach links oder rechts. Ein Djed kann stattdessen mit einer benachbarten Pyramide oder einem benachbarten Obelisken den Platz tauschen. Einige Randfelder sind einer Seite vorbehalten.
Nach deiner Aktion feuert deine Sphinx. Der Strahl läuft geradeaus und wird an jedem Spiegel umgelenkt, bis er das Brett verlässt oder auf eine Figur trifft, die ihn nicht umlenken kann.
Die vom Strahl getroffene Figur wird entfernt, egal zu welcher Seite sie gehört. Hier wird dein Strahl zweimal umgelenkt und trifft die Rückseite der gegnerischen Pyramide.
Das Spiel endet, wenn ein Pharao getroffen wird. Nach 100 Zügen in Folge ohne entfernte Figur endet es unentschieden.











Möchtest du zuerst sehen, wie man spielt? Bestätigen zeigt das Tutorial, Zurück startet das Spiel.
Eigenes 1
Eigenes 2
Eigenes 3

Bewegen
Drehen
Entfernen
Pfeiltasten bewegen den Cursor, Feuer bearbeitet das Feld. Der linke Softkey benennt das Brett um und speichert es.
Wähle, was mit dieser Figur geschehen soll.
Pfeiltasten bewegen die Figur und ihr Gegenstück; Feuer beendet.
Wähle eine Figur zum Setzen; ihr Gegenstück kommt auf das gespiegelte Feld.
Links und rechts drehen die Figur und ihr Gegenstück; Feuer beendet.
Änderungen verwerfen?
Name des Bretts
Die Tasten 2 bis 9 tippen Buchstaben; erneut drücken für den nächsten. # löscht, der linke Softkey speichert.
Spiel erstellen
Spiel beitreten
Erstelle ein Spiel auf diesem Telefon und warte, oder tritt einem Spiel bei, das auf einem anderen Telefon in der Nähe erstellt wurde.
Spiel wird erstellt...
Warte auf das andere Telefon...
Das Spiel konnte nicht erstellt werden.
Verbindungsfehler.
Kommunikationsfehler.
Unbekannter Fehler.
Das Spiel wurde beendet.
Das andere Telefon antwortet nicht.
Brett wird gesendet...
Suche nach Spielen...
Keine Spiele gefunden.
Die Suche konnte nicht starten.
Kommunikationsfehler.
Unbekannter Fehler.
Warte auf das Brett...

Design




Niederlagen
Abgebrochene Spiele
Verlorene Figuren
Niederlagen (Pharao)
Siege über 15 Min.





