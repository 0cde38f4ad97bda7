Premi un tasto
Continua
Un giocatore
Due giocatori
Editor
Opzioni
Altro
Suono
Vibrazione
Lingua
Sì
No
Comandi
Come giocare
Statistiche
Informazioni
Altri giochi
Classico
Imhotep
Dinastia
Fortezza
Fuoco incrociato
Piramidi
Porta del Djed
Campo aperto
L'apertura classica: i Faraoni dietro i loro Obelischi, i Djed al centro.
I Djed avanzati e le Piramidi ben distanziate.
Il Faraone su un lato, protetto da un gruppo compatto.
Un Faraone murato e un lungo giro per i raggi.
Pezzi al centro: i raggi si incrociano presto.
Il Faraone in un angolo dietro una fila di Piramidi.
Due Djed sorvegliano il centro della scacchiera.
Una scacchiera aperta, con spazio per muoversi.
Una scacchiera tutta tua: conferma per modificarla.
Partita salvata
Tutorial
Scriba
Sacerdote
Faraone
Lo Scriba gioca una qualsiasi azione valida, attento solo a non colpire il proprio Faraone.
Il Sacerdote punta il raggio sui tuoi pezzi e tiene il suo Faraone fuori dal tuo raggio.
Il Faraone prevede la tua risposta migliore prima di giocare.
Deserto
Notte
Nilo
Tocca a te
Tocca al computer
English
Español
Français
Deutsch
Italiano
Português
Caricamento...
Su
Giù
Destra
Sinistra
Fuoco
Le frecce o 2, 4, 6, 8 muovono il cursore. Fuoco o 5 sceglie uno dei tuoi pezzi, poi la sua azione: le frecce scorrono le mosse e le rotazioni possibili, fuoco la gioca. Il tasto di selezione destro torna indietro o mette in pausa.
Khet, il gioco laser. Sposta, ruota e scambia i tuoi pezzi perché il raggio della tua Sfinge elimini il Faraone avversario. Versione 1.0
Mosse
Tempo di gioco
Vittorie
Pareggi

Pezzi eliminati
Tempo di gioco
Pause
Partite iniziate
Scacchiere vinte
Rotazioni
Vittorie (Faraone)
Scambi
Partite vinte
Tempo migliore
Vittorie sotto 5 min
Serie di vittorie
Totali
Pausa
Riprendi
Opzioni
Esci dalla partita
Hai vinto!
Hai perso
Pareggio
Fuoco: scegli uno dei tuoi pezzi. Indietro: pausa.
Frecce: scegli l'azione. Fuoco: giocala. Indietro: annulla.
Ruota a sinistra
Ruota a destra
Scambia
Tocca all'avversario
L'obiettivo
I pezzi
Il tuo turno
Il raggio
I colpi
La fine
Ogni giocatore ha un Faraone. Elimina il Faraone avversario con il tuo raggio e vinci; se perdi il tuo, perdi. Tu giochi i pezzi senza cornice.
Una Piramide ha uno specchio su una diagonale; un colpo sugli altri due lati la elimina. Un Djed è uno specchio su entrambi i lati e non viene mai eliminato. Un Obelisco non ha specchi; una coppia perde quello sopra quando viene colpita. La Sfinge spara il tuo raggio.
A ogni turno, sposta uno dei tuoi pezzi di una casella in qualsiasi direzione su una casella vuota, oppure ruotalo di un quarto a sinistra o a destra. Un Djed può invece scambiarsi di posto con una Piramide o un Obelisco vicino. Alcune caselle del bordo sono riservate a un giocatore.
Dopo la tua azione la tua Sfinge spara. Il raggio va dritto e devia a ogni specchio che incontra, finché esce dalla scacchiera o incontra un pezzo che non può deviarlo.
Il pezzo colpito dal raggio viene eliminato, di chiunque sia. Qui il tuo raggio devia due volte e colpisce il retro della Piramide avversaria.
La partita finisce quando un Faraone viene colpito. Dopo 100 turni di fila senza pezzi eliminati è pareggio.











Vuoi vedere prima come si gioca? Conferma mostra il tutorial; indietro avvia la partita.
Personale 1
Personale 2
Personale 3

Sposta
Ruota
Rimuovi
Le frecce muovono il cursore; fuoco modifica la casella. Il tasto di selezione sinistro rinomina e salva la scacchiera.
Scegli cosa fare con questo pezzo.
Le frecce spostano il pezzo e il suo gemello; fuoco termina.
Scegli un pezzo da piazzare; il suo gemello va sulla casella speculare.
Sinistra e destra ruotano il pezzo e il suo gemello; fuoco termina.
Scartare le modifiche?
Nome scacchiera
I tasti da 2 a 9 scrivono lettere; premi di nuovo per la successiva. # cancella, il tasto di selezione sinistro salva.
Crea partita
Partecipa
Crea una partita su questo telefono e attendi, oppure partecipa a una partita creata su un altro telefono vicino.
Creazione partita...
In attesa dell'altro telefono...
Impossibile creare la partita.
Errore di connessione.
Errore di comunicazione.
Errore sconosciuto.
La partita è stata chiusa.
L'altro telefono non risponde.
Invio della scacchiera...
Ricerca partite...
Nessuna partita trovata.
Impossibile avviare la ricerca.
Errore di comunicazione.
Errore sconosciuto.
In attesa della scacchiera...

Tema




Sconfitte
Partite abbandonate
Pezzi persi
Sconfitte (Faraone)
Vittorie oltre 15 min





