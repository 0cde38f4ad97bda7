Pulsa cualquier tecla
Continuar
Un jugador
Dos jugadores
Editor
Opciones
Más
Sonido
Vibración
Idioma
Sí
No
Controles
Cómo jugar
Estadísticas
Acerca de
Más juegos
Clásico
Imhotep
Dinastía
Fortaleza
Fuego cruzado
Pirámides
Puerta del Djed
Campo abierto
La apertura clásica: los Faraones tras sus Obeliscos, los Djed en el centro.
Los Djed adelantados y las Pirámides muy separadas.
El Faraón a un lado, protegido por un grupo compacto.
Un Faraón amurallado y un largo rodeo para los rayos.
Piezas en el centro: los rayos se cruzan pronto.
El Faraón en una esquina tras una fila de Pirámides.
Dos Djed protegen el centro del tablero.
Un tablero abierto con espacio para moverse.
Un tablero propio: confirma para editarlo.
Partida guardada
Tutorial
Escriba
Sacerdote
Faraón
El Escriba juega cualquier acción válida, con el único cuidado de no alcanzar a su propio Faraón.
El Sacerdote apunta su rayo a tus piezas y mantiene a su Faraón fuera de tu rayo.
El Faraón prevé tu mejor respuesta antes de jugar.
Desierto
Noche
Nilo
Tu turno
Turno de la máquina
English
Español
Français
Deutsch
Italiano
Português
Cargando...
Arriba
Abajo
Derecha
Izquierda
Fuego
Las flechas o 2, 4, 6, 8 mueven el cursor. Fuego o 5 elige una de tus piezas y luego su acción: las flechas recorren los movimientos y giros posibles, fuego la juega. La tecla de selección derecha vuelve atrás o pausa la partida.
Khet, el juego láser. Mueve, gira e intercambia tus piezas para que el rayo de tu Esfinge elimine al Faraón rival. Versión 1.0
Jugadas
Tiempo de juego
Victorias
Empates

Piezas eliminadas
Tiempo de juego
Pausas
Partidas iniciadas
Tableros ganados
Giros
Victorias (Faraón)
Intercambios
Partidas ganadas
Mejor tiempo
Victorias < 5 min
Racha de victorias
Totales
Pausa
Reanudar
Opciones
Abandonar partida
¡Has ganado!
Has perdido
Empate
Fuego: elige una de tus piezas. Atrás: pausa.
Flechas: elige la acción. Fuego: juégala. Atrás: cancelar.
Girar izquierda
Girar derecha
Intercambiar
Turno del rival
El objetivo
Las piezas
Tu turno
El rayo
Impactos
El final
Cada bando tiene un Faraón. Elimina al Faraón rival con tu rayo y ganas; si pierdes el tuyo, pierdes. Tú juegas las piezas sin marco.
Una Pirámide tiene un espejo en una diagonal; un impacto en sus otros dos lados la elimina. Un Djed es un espejo por ambos lados y nunca se elimina. Un Obelisco no tiene espejo; una pareja pierde el de arriba al ser alcanzada. La Esfinge dispara tu rayo.
En cada turno, mueve una de tus piezas una casilla en cualquier dirección a una casilla vacía, o gírala un cuarto de vuelta a la izquierda o a la derecha. En su lugar, un Djed puede intercambiar su sitio con una Pirámide o un Obelisco contiguo. Algunas casillas del borde están reservadas a un bando.
Tras tu acción, tu Esfinge dispara. El rayo avanza en línea recta y gira en cada espejo que encuentra, hasta salir del tablero o dar con una pieza que no puede desviarlo.
La pieza alcanzada por el rayo se elimina, sea del bando que sea. Aquí tu rayo gira dos veces y alcanza la parte trasera de la Pirámide rival.
La partida termina cuando se alcanza a un Faraón. Tras 100 turnos seguidos sin eliminar ninguna pieza, hay empate.











¿Quieres ver primero cómo se juega? Confirmar muestra el tutorial; atrás empieza la partida.
Personal 1
Personal 2
Personal 3

Mover
Girar
Quitar
Las flechas mueven el cursor; fuego edita la casilla. La tecla de selección izquierda renombra y guarda el tablero.
Elige qué hacer con esta pieza.
Las flechas mueven la pieza y su pareja; fuego termina.
Elige una pieza para colocar; su pareja va en la casilla simétrica.
Izquierda y derecha giran la pieza y su pareja; fuego termina.
¿Descartar los cambios?
Nombre del tablero
Las teclas 2 a 9 escriben letras; pulsa otra vez para la siguiente. # borra, la tecla de selección izquierda guarda.
Crear partida
Unirse a partida
Crea una partida en este teléfono y espera, o únete a una partida creada en otro teléfono cercano.
Creando la partida...
Esperando al otro teléfono...
No se pudo crear la partida.
Error de conexión.
Error de comunicación.
Error desconocido.
La partida se ha cerrado.
El otro teléfono no responde.
Enviando el tablero...
Buscando partidas...
No se encontraron partidas.
No se pudo iniciar la búsqueda.
Error de comunicación.
Error desconocido.
Esperando el tablero...

Tema




Derrotas
Partidas abandonadas
Piezas perdidas
Derrotas (Faraón)
Victorias > 15 min





