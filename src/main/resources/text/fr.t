Appuyez sur une touche
Continuer
Un joueur
Deux joueurs
Éditeur
Options
Plus
Son
Vibreur
Langue
Oui
Non
Commandes
Comment jouer
Statistiques
À propos
Plus de jeux
Classique
Imhotep
Dynastie
Forteresse
Feux croisés
Pyramides
Porte du Djed
Champ libre
L'ouverture classique : les Pharaons derrière leurs Obélisques, les Djeds au milieu.
Les Djeds en avant et les Pyramides bien écartées.
Le Pharaon sur un côté, gardé par un groupe serré.
Un Pharaon emmuré et un long détour pour les rayons.
Des pièces au centre : les rayons se croisent tôt.
Le Pharaon dans un coin, derrière une ligne de Pyramides.
Deux Djeds gardent le milieu du plateau.
Un plateau ouvert, avec de la place pour bouger.
Votre propre plateau : confirmez pour le modifier.
Partie sauvegardée
Tutoriel
Scribe
Prêtre
Pharaon
Le Scribe joue n'importe quelle action permise, en évitant seulement de toucher son propre Pharaon.
Le Prêtre vise vos pièces avec son rayon et garde son Pharaon hors de votre rayon.
Le Pharaon prévoit votre meilleure réponse avant de jouer.
Désert
Nuit
Nil
À vous de jouer
Tour de l'ordinateur
English
Español
Français
Deutsch
Italiano
Português
Chargement...
Haut
Bas
Droite
Gauche
Feu
Les flèches ou 2, 4, 6, 8 déplacent le curseur. Feu ou 5 choisit une de vos pièces, puis son action : les flèches parcourent ses déplacements et rotations possibles, Feu la joue. La touche écran droite revient en arrière ou met le jeu en pause.
Khet, le jeu laser. Déplacez, tournez et échangez vos pièces pour que le rayon de votre Sphinx élimine le Pharaon adverse. Version 1.0
Coups
Temps de jeu
Victoires
Parties nulles

Pièces éliminées
Temps de jeu
Pauses
Parties commencées
Plateaux gagnés
Rotations
Victoires (Pharaon)
Échanges
Parties gagnées
Meilleur temps
Victoires < 5 min
Série de victoires
Totaux
Pause
Reprendre
Options
Quitter la partie
Vous avez gagné !
Vous avez perdu
Match nul
Feu : choisir une de vos pièces. Retour : pause.
Flèches : choisir l'action. Feu : la jouer. Retour : annuler.
Tourner à gauche
Tourner à droite
Échanger
Tour de l'adversaire
Le but
Les pièces
Votre tour
Le rayon
Les impacts
La fin
Chaque camp a un Pharaon. Éliminez le Pharaon adverse avec votre rayon et vous gagnez ; perdez le vôtre et vous perdez. Vous jouez les pièces sans cadre.
Une Pyramide a un miroir sur une diagonale ; un impact sur ses deux autres côtés l'élimine. Un Djed est un miroir des deux côtés et n'est jamais éliminé. Un Obélisque n'a pas de miroir ; une pile de deux perd celui du dessus quand elle est touchée. Le Sphinx tire votre rayon.
À chaque tour, déplacez une de vos pièces d'une case dans n'importe quelle direction vers une case vide, ou tournez-la d'un quart de tour à gauche ou à droite. Un Djed peut à la place échanger sa place avec une Pyramide ou un Obélisque voisin. Certaines cases du bord sont réservées à un camp.
Après votre action, votre Sphinx tire. Le rayon va tout droit et tourne à chaque miroir rencontré, jusqu'à sortir du plateau ou rencontrer une pièce qui ne peut pas le dévier.
La pièce touchée par le rayon est éliminée, quel que soit son camp. Ici, votre rayon tourne deux fois et touche l'arrière de la Pyramide adverse.
La partie se termine quand un Pharaon est touché. Après 100 tours de suite sans pièce éliminée, il y a match nul.











Voulez-vous d'abord voir comment jouer ? Confirmer affiche le tutoriel ; retour lance la partie.
Perso 1
Perso 2
Perso 3

Déplacer
Tourner
Retirer
Les flèches déplacent le curseur ; Feu modifie la case. La touche écran gauche renomme et sauvegarde le plateau.
Choisissez quoi faire de cette pièce.
Les flèches déplacent la pièce et sa jumelle ; Feu termine.
Choisissez une pièce à placer ; sa jumelle va sur la case symétrique.
Gauche et droite tournent la pièce et sa jumelle ; Feu termine.
Abandonner les modifications ?
Nom du plateau
Les touches 2 à 9 tapent des lettres ; appuyez de nouveau pour la suivante. # efface, la touche écran gauche sauvegarde.
Créer une partie
Rejoindre une partie
Créez une partie sur ce téléphone et attendez, ou rejoignez une partie créée sur un autre téléphone proche.
Création de la partie...
Attente de l'autre téléphone...
La partie n'a pas pu être créée.
Erreur de connexion.
Erreur de communication.
Erreur inconnue.
La partie a été fermée.
L'autre téléphone ne répond pas.
Envoi du plateau...
Recherche de parties...
Aucune partie trouvée.
La recherche n'a pas pu démarrer.
Erreur de communication.
Erreur inconnue.
Attente du plateau...

Thème




Défaites
Parties abandonnées
Pièces perdues
Défaites (Pharaon)
Victoires > 15 min





