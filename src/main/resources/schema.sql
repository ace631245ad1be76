create table if not exists user (
	id int auto_increment primary key,
	name varchar(50),
	password varchar(50)
) engine=InnoDB default charset=utf8mb4;
create table if not exists role (
	rid int auto_increment primary key,
	name varchar(50)
) engine=InnoDB default charset=utf8mb4;
create table if not exists user_role (
	id int not null,
	rid int not null,
	primary key (id, rid)
) engine=InnoDB default charset=utf8mb4;
